// Stand-in for Google Mobile Ads' internal zzm (the overlay launcher): only what AdPageController calls.
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;

public class zzm {
    public static void zza(Context context, AdOverlayInfoParcel parcel, boolean flag) {
    }
}
