// Stand-in for Google Mobile Ads' internal zzs (the ad WebView owner): only what app.ads.DownloadTask (type 0) names.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.webkit.WebView;

import app.ads.AdQueryInfo;
import com.google.android.gms.internal.ads.F3;

import java.util.concurrent.Future;

public class zzs {
    public Context p;
    public AdQueryInfo q;
    public WebView r;
    public F3 t;
    public Future o_3;

    public String zzq() {
        return null;
    }
}
