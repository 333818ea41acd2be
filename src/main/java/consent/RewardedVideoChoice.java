/*
 * The mode is read once at construction, so a later change to GameState.rewardMode does not switch
 * an existing choice.
 */
package consent;

import android.app.Activity;

import app.consent.SdkRewardedVideo;
import app.listeners.AdLoader;

import core.GameState;

import vn.galsario.gartetec.MainPlaying;

/**
 * The rewarded video behind the ruby dialog, as the version reply chose: mode 1 uses the SDK's own
 * video (sdkVideo); any other mode Google's rewarded ad (googleAd). isReady() tells the dialog that
 * the video can be watched.
 */
public final class RewardedVideoChoice {
    public final int mode;
    public final GoogleRewardedAd googleAd;
    public final SdkRewardedVideo sdkVideo;

    public RewardedVideoChoice(Activity activity, MainPlaying playing) {
        this.mode = GameState.rewardMode;
        // Google's ad is created in every mode but only consulted when mode is not 1.
        this.googleAd = new GoogleRewardedAd(playing);
        // In mode 1 the SDK video gets a new AdLoader; otherwise sdkVideo stays null, and isReady
        // reads it only in mode 1.
        this.sdkVideo = this.mode == 1 ? new SdkRewardedVideo(new AdLoader()) : null;
    }

    public boolean isReady() {
        if (this.mode == 1) {
            return this.sdkVideo.ready;
        }
        return this.googleAd.isLoaded();
    }
}
