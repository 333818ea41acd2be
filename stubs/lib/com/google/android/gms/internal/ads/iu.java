// Stand-in for Google Mobile Ads' internal iu (a module lookup): only what AdPageController names.
package com.google.android.gms.internal.ads;

public final class iu {
    public static Object p0(ee source) {
        return null;
    }
}
