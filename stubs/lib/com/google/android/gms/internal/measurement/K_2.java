// Stand-in for Firebase Analytics' measurement internals (K_2, a bundle callback): only the type that BridgeTask names.
package com.google.android.gms.internal.measurement;

public class K_2 {
}
