// Stand-in for Google Mobile Ads' internal signal reporter (zzf): only the member MultiRoleHandler calls.
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.util.Pair;

public final class zzf {
    @SafeVarargs
    public static void zzc(Object reporter, Object requestInfo, String event, Pair<String, String>... params) {
    }
}
