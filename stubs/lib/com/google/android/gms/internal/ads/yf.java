// Stand-in for Google Mobile Ads' internal yf (an ad listener): only what AdPageController names.
package com.google.android.gms.internal.ads;

public class yf {
    public void Z(boolean flag) {
    }
}
