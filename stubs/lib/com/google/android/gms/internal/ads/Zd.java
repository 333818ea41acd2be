// Stand-in for Google Mobile Ads' internal Zd (a Runnable-like worker): only what TaskThread names.
package com.google.android.gms.internal.ads;

public class Zd {
    public Zd(Object owner) {
    }

    public void zza(String value) {
    }
}
