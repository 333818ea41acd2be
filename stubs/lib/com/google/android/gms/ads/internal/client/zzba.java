// Stand-in for Google Mobile Ads' internal flag registry (zzba): zzc().a(flag) gives the flag's default value.
package com.google.android.gms.ads.internal.client;

public class zzba {
    private static final zzba instance = new zzba();

    public static zzba zzc() {
        return instance;
    }

    public Object a(Object flag) {
        return flag;
    }
}
