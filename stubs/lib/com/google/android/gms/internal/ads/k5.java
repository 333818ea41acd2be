// Stand-in for Google Mobile Ads' internal k5 (a cache read result): only the constructor that BridgeTask calls.
package com.google.android.gms.internal.ads;

public class k5 {
    public k5(h5 stream, boolean truncated, boolean transformed, long length, boolean failure) {
    }
}
