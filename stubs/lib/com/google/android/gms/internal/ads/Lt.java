// Stand-in for Google Mobile Ads' internal overlay event (Lt): a the code, b the request id.
package com.google.android.gms.internal.ads;

public class Lt {
    public int a;
    public String b;
}
