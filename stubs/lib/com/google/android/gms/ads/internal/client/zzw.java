// Stand-in for Google Mobile Ads' internal zzw (ad targeting): only the field that AdPageController names.
package com.google.android.gms.ads.internal.client;

public class zzw {
    public int zza;
}
