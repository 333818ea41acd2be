// Stand-in for Google Mobile Ads' internal zzew: only what BackgroundTask (ids 1, 2) names.
package com.google.android.gms.ads.internal.client;

public class zzew {
    public zzbh m;
}
