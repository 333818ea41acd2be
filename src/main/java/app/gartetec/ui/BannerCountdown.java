/*
 * Counts down on the Win screen in 100 ms ticks, showing a banner ad once partway through and
 * enabling the next button at the end. The constructor's length sets the total run time, while
 * win.delay sets when the ad step fires; bannerShown keeps that step to one run.
 */
package app.gartetec.ui;

import android.os.CountDownTimer;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads.AdsManager;
import app.ads.AppHolder;
import app.constants.AppConstants;
import app.constants.ConstantResolver;
import core.GameState;
import app.util.AppUtils;
import vn.galsario.gartetec.Win;

public final class BannerCountdown
extends CountDownTimer {
    public boolean bannerShown = false;
    public final Win win;

    public BannerCountdown(Win win, long elapsed) {
        super(elapsed, 100L);
        this.win = win;
    }

    /**
     * At the end the next button is fully opaque, clickable, unfiltered and handled by Win itself.
     */
    public final void onFinish() {
        this.win.nextButton.setAlpha(1.0f);
        this.win.nextButton.setClickable(true);
        this.win.nextButton.setColorFilter(null);
        this.win.nextButton.setOnClickListener(this.win);
        this.win.nextButton.setVisibility(View.VISIBLE);
    }

    public final void onTick(long millisUntilFinished) {
        if (this.bannerShown) return;
        // Fires at the first tick with less than delay - 500 ms left; e.g. with a delay of 3000,
        // the first tick below 2500 ms triggers it.
        if (!(millisUntilFinished < (long)(this.win.delay - 500))) return;
        this.bannerShown = true;
        // The sound plays even when no ad will be loaded afterwards.
        if (GameState.soundEnabled && this.win.player != null) {
            this.win.player.start();
        }
        if (!AppUtils.isNetworkAvailable(this.win.getApplicationContext())) return;
        if (GameState.adsDisabled) return;
        this.win.adView = new AdView(this.win);
        // Size bands: width above 800 gets a medium rectangle, 481 to 800 a large banner, and 480
        // or less a standard banner.
        if (GameState.screenWidth > 800) {
            this.win.adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        } else if (GameState.screenWidth > 480) {
            this.win.adView.setAdSize(AdSize.LARGE_BANNER);
        } else {
            this.win.adView.setAdSize(AdSize.BANNER);
        }
        this.win.adView.setAdUnitId(new String(ConstantResolver.decodeBytes(AppConstants.bannerUnitId)));
        if (this.win.adContainer != null) {
            this.win.adContainer.addView(this.win.adView);
        }
        // The view is created and attached before consent is checked, so without consent an
        // unloaded ad view stays in the container.
        if (!((AdsManager)AppHolder.adsHandler.delegate).consentInfo.canRequestAds()) return;
        AdRequest adRequest = new AdRequest.Builder().build();
        this.win.adView.loadAd(adRequest);
    }
}
