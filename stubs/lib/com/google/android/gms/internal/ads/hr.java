// Stand-in for Google Mobile Ads' internal hr (ad info): only the fields that AdPageController names.
package com.google.android.gms.internal.ads;

public class hr {
    public String a;
    public String b;
}
