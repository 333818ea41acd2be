// Stand-in for Google Mobile Ads' internal signals holder (F3): only what app.ads.DownloadTask (type 0) names.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

public class F3 {
    public Signals b;

    public static Uri c(Uri uri, String signals) throws G3 {
        return uri;
    }

    /** Stand-in for the signal source that F3 holds. */
    public static class Signals {
        public String zzg(Context context) {
            return null;
        }
    }
}
