// Stand-in for Google Mobile Ads' internal flags (J6): only what app.ads.DownloadTask (type 0) names.
package com.google.android.gms.internal.ads;

public class J6 {
    public static final Flag d = new Flag();

    /** Stand-in for one flag with its value. */
    public static class Flag {
        public Object p() {
            return null;
        }
    }
}
