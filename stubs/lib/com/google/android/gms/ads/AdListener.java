// Stand-in for Google Mobile Ads' (older) AdListener, as the gift box uses it: onAdLoaded, onAdClosed,
// onAdFailedToLoad(int).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
