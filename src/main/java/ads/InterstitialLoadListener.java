/*
 * Load callback for the interstitial. A loaded ad is stored in InterstitialHolder with its dismiss
 * callback attached and flagged to show. A failure is logged and empties the slot. Either way
 * loading ends, so a new load may start. DismissCallback ends the cycle: it drops the ad and
 * builds the Win screen that waited for it.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import vn.galsario.gartetec.Win;

/**
 * Keeps the interstitial that MainPlaying loaded for the next Win screen. When the ad is dismissed
 * (or cannot show), the Win screen that showed it is built.
 */
public final class InterstitialLoadListener extends InterstitialAdLoadCallback {

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // The callback is attached before the ad is published, so whoever shows it always gets the
        // dismiss handling.
        ad.setFullScreenContentCallback(new DismissCallback());
        InterstitialHolder.interstitialAd = ad;
        InterstitialHolder.loading = false;
        InterstitialHolder.showPending = true;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.w("InterstitialLoad", String.valueOf(error));
        InterstitialHolder.interstitialAd = null;
        InterstitialHolder.loading = false;
    }

    /** Builds the Win screen that waited for the ad. */
    public static final class DismissCallback extends FullScreenContentCallback {
        @Override
        public void onAdDismissedFullScreenContent() {
            buildWin();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError error) {
            buildWin();
        }

        private static void buildWin() {
            InterstitialHolder.interstitialAd = null;
            Win win = InterstitialHolder.activity;
            // The holder's reference is cleared before setupLevel, so a later ad cannot build the
            // same Win twice.
            InterstitialHolder.activity = null;
            // A Win that is already finishing is skipped, so a screen that closed while the ad
            // showed is not set up.
            if (win != null && !win.isFinishing()) {
                win.setupLevel();
            }
        }
    }
}
