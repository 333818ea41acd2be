// Stand-in for Google Mobile Ads' internal zzj (interstitial properties): only the constructor that AdPageController calls.
package com.google.android.gms.ads.internal;

public class zzj {
    public zzj(boolean a, boolean b, boolean c, float d, int e, boolean f, boolean g, boolean h) {
    }
}
