// Stand-in for Google Mobile Ads' AdOverlayInfoParcel: only the constructor that AdPageController calls.
package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.internal.ads.Aj;
import com.google.android.gms.internal.ads.Fn;
import com.google.android.gms.internal.ads.ae;
import com.google.android.gms.internal.ads.li;
import com.google.android.gms.internal.ads.yf;

public class AdOverlayInfoParcel {
    public AdOverlayInfoParcel(Object a, Aj b, Object c, yf d, int e, ae f, String g, zzj h, String i, String j,
            String k, li l, Fn m) {
    }
}
