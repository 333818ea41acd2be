// Stand-in for Google Mobile Ads' internal li (an overlay callback): only what AdPageController names.
package com.google.android.gms.internal.ads;

public class li {
    public void zzf() {
    }
}
