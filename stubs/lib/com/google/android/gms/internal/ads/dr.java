// Stand-in for Google Mobile Ads' internal dr (an ad template): only the fields that AdPageController names.
package com.google.android.gms.internal.ads;

public class dr {
    public boolean O;
    public int Q;
    public hr s;
    public String B;
    public boolean i0;
}
