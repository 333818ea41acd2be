// Stand-in for Google Mobile Ads' internal zh (the HDMI audio plug state): only what EventReceiver names.
package com.google.android.gms.internal.ads;

public final class zh {
    public static int b;
}
