// Stand-in for Google Mobile Ads' internal zzt (the service registry): only what AdPageController calls.
package com.google.android.gms.ads.internal;

public class zzt {
    public static Object zzi() {
        return null;
    }

    public static zzt zzo() {
        return new zzt();
    }

    public void h(String where, Throwable error) {
    }
}
