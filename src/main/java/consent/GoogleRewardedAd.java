/*
 * At most one ad is loaded or loading at a time. loading keeps start() from sending a second
 * request, and ad holds the loaded ad until execute() takes it. LoadCallback stores the result and
 * may call execute() again. Fields are written from both the screen and the ad library's callbacks
 * without locking.
 */
package consent;

import android.util.Log;

import app.ads.AdsManager;
import app.ads.AppHolder;
import app.constants.AppConstants;
import app.constants.ConstantResolver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import core.GameState;

import vn.galsario.gartetec.MainPlaying;

/**
 * Google's rewarded ad behind the ruby dialog. start() loads one when consent allows ad requests;
 * execute() shows it (or, while none is loaded, shows the one that loads next). Watching it to the
 * end credits the rubies that the dialog offers. showRequested: show as soon as the ad has loaded.
 * reloadRequested is cleared by MainPlaying and read by nothing.
 */
public final class GoogleRewardedAd {
    /** The rubies that the dialog offers ("%s2" in its button). */
    public static final int REWARD_RUBIES = 50;

    public final MainPlaying playing;
    public RewardedAd ad;
    public boolean loading = false;
    public boolean showRequested = false;
    public boolean reloadRequested = false;

    public GoogleRewardedAd(MainPlaying playing) {
        this.playing = playing;
    }

    public void start() {
        // Returns when an ad is already waiting or a request is in flight, so repeated taps start
        // only one load.
        if (this.ad != null || this.loading) {
            return;
        }
        // Without consent no load starts and loading stays false, so a later start() can try
        // again. A pending showRequested stays set.
        if (!((AdsManager) AppHolder.adsHandler.delegate).consentInfo.canRequestAds()) {
            return;
        }
        // Set before the load call, so a second tap made before the callback sees that a request
        // is in flight.
        this.loading = true;
        RewardedAd.load(this.playing, ConstantResolver.decode(AppConstants.rewardedUnitId), new AdRequest.Builder().build(), new LoadCallback(this));
    }

    public boolean isLoaded() {
        return this.ad != null;
    }

    public void execute() {
        RewardedAd shown = this.ad;
        if (shown == null) {
            // No ad yet: remember to show it and start a load. If one is already loading, start()
            // returns at once and the pending load's callback does the showing.
            this.showRequested = true;
            start();
            return;
        }
        // Cleared before showing so each ad is shown once; the next execute() needs a fresh load.
        this.ad = null;
        shown.show(this.playing, new RewardListener(this.playing));
    }

    /** Keeps the loaded ad, and shows it at once when that was asked for. */
    public static final class LoadCallback extends RewardedAdLoadCallback {
        public final GoogleRewardedAd action;

        public LoadCallback(GoogleRewardedAd action) {
            this.action = action;
        }

        @Override
        public void onAdLoaded(RewardedAd ad) {
            this.action.loading = false;
            this.action.ad = ad;
            // Only a show asked for during loading triggers execute(). The flag is cleared first,
            // so that execute() shows this ad rather than asking again.
            if (this.action.showRequested) {
                this.action.showRequested = false;
                this.action.execute();
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            Log.w("RewardedAd", String.valueOf(error));
            // Clears loading but leaves showRequested set, so the next successful load still shows
            // at once.
            this.action.loading = false;
        }
    }

    /** Credits the offered rubies and shows the new count. */
    public static final class RewardListener implements OnUserEarnedRewardListener {
        public final MainPlaying playing;

        public RewardListener(MainPlaying playing) {
            this.playing = playing;
        }

        @Override
        public void onUserEarnedReward(RewardItem reward) {
            // Adds the fixed 50 instead of the reward item's amount, then writes the new total
            // into the ruby text.
            GameState.ruby += REWARD_RUBIES;
            this.playing.rubyText.setText(String.valueOf(GameState.ruby));
        }
    }
}
