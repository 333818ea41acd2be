// Stand-in for Google Mobile Ads' internal nr (an ad request): only the fields that AdPageController names.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zzw;

public class nr {
    public zzw j;
    public String f;
}
