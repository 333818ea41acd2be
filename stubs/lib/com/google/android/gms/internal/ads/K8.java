// Stand-in for Google Mobile Ads' internal K8 (a video controller): only what AdPageController names.
package com.google.android.gms.internal.ads;

public class K8 {
    public boolean b;

    public boolean c(boolean fallback) {
        return fallback;
    }

    public float a() {
        return 0f;
    }
}
