// Stand-in for Google Mobile Ads' internal vs (a click URL pinger): only what BridgeTask names.
package com.google.android.gms.internal.ads;

public class vs {
    public void a(String url, Object extra) {
    }
}
