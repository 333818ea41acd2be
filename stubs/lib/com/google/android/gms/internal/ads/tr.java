// Stand-in for Google Mobile Ads' internal tr (a cache or click task): only the field that BridgeTask names.
package com.google.android.gms.internal.ads;

public class tr {
    public Object p;
}
