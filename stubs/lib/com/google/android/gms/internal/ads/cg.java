// Stand-in for Google Mobile Ads' internal cg (an ad module): only what AdPageController names.
package com.google.android.gms.internal.ads;

public class cg implements Yg {
    public static class Provider {
        public Object zzb() {
            return null;
        }
    }

    public Provider L;
}
