// Stand-in for Google Mobile Ads' internal zzd (debug-logging state): only what EventReceiver (type 0) calls.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public final class zzd {
    public static void zza(Context context) {
    }
}
