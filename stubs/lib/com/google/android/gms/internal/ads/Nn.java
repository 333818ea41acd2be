// Stand-in for Google Mobile Ads' internal Nn: only the type that BridgeTask names.
package com.google.android.gms.internal.ads;

public class Nn {
}
