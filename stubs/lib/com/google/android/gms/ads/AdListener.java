// Stand-in for Google Mobile Ads' (older) AdListener, with the obfuscated names used by the gift box:
// b() = onAdLoaded, c() = onAdClosed, onAdFailedToLoad(int).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void b() {
    }

    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
