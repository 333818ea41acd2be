// Stand-in for Google Mobile Ads' internal zzb task: only what BackgroundTask (id 4) names.
package com.google.android.gms.ads.internal.util;

public class zzb {
    public void zza() {
    }
}
