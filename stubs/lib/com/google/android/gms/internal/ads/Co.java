// Stand-in for Google Mobile Ads' internal Co: only what BridgeTask names.
package com.google.android.gms.internal.ads;

public final class Co {
    public static void c(jr listener, dr template, Nn result) {
    }
}
