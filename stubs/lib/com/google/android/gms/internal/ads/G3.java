// Stand-in for Google Mobile Ads' internal signal processing exception (G3): only what app.ads.DownloadTask (type 0) names.
package com.google.android.gms.internal.ads;

public class G3 extends Exception {
}
