// Stand-in for Google Mobile Ads' internal e5 (a cache request): only the type that BridgeTask names.
package com.google.android.gms.internal.ads;

public class e5 {
}
