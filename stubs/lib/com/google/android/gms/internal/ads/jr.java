// Stand-in for Google Mobile Ads' internal jr: only the type that BridgeTask names.
package com.google.android.gms.internal.ads;

public class jr {
}
