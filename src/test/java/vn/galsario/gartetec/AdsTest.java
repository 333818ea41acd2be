/*
 * Tests consent, ads and analytics in the game's own activities. The menu runs the consent update,
 * then initialises mobile ads, and play shows a banner and preloads an interstitial that Win shows
 * before building itself. The ruby dialog counts down, then offers 50 rubies for watching an ad,
 * and the info dialog can open the privacy options. Screen changes are logged as analytics events.
 * setUp gives each test a fresh game, no ads manager and interstitial mode 1; tearDown resets the
 * static privacy flag.
 */
package vn.galsario.gartetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.widget.Button;

import ads.InterstitialHolder;

import app.ads.AdsManager;
import app.ads.AppHolder;
import com.google.android.ump.ConsentInformation;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import core.GameState;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Robo;

/** Consent and its privacy options, ads and analytics, as a new user meets them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Application app;

    @Before
    public void setUp() {
        GameRun.newProcess();
        app = RuntimeEnvironment.getApplication();
        // Cleared so that no ads manager, with its consent state, is carried over from an earlier
        // test.
        AdsManager.instance = null;
        // Under mode 1, play preloads an interstitial for Win. The banner test switches to mode 2,
        // under which Win builds at once and adds its banner later.
        GameState.interstitialMode = 1;
    }

    @After
    public void tearDown() {
        ConsentInformation.privacyOptionsRequired = false;
    }

    private static ConsentInformation consent() {
        // The consent info is read through the shared handler's delegate, which must be the
        // AdsManager.
        return ((AdsManager) AppHolder.adsHandler.delegate).consentInfo;
    }

    private MainMenu menu() {
        MainMenu menu = Robo.launch(MainMenu.class, new Intent(app, MainMenu.class));
        // The menu counts as ready only once consent is updated and MobileAds reports a status;
        // the other helpers build on this.
        Robo.waitFor(() -> consent().isUpdated() && MobileAds.getInitializationStatus() != null, 5000);
        return menu;
    }

    private MainPlaying play() {
        menu().playButton.performClick();
        return Robo.follow(MainPlaying.class, 2000);
    }

    /** Win as the solved level starts it (AnimationCallback): the answer's pieces, the bonus, the rubies. */
    private Win win(MainPlaying playing) {
        // Win's static inputs are set before launch, as the solved-level path sets them, because
        // Win reads them when it is built.
        Win.words = playing.displayChars;
        Win.bonus = 5;
        return Robo.launch(Win.class, new Intent(app, Win.class).putExtra("user_ruby", GameState.ruby));
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void menuRunsConsentThenInitialisesAds() {
        menu();
        assertTrue(consent().canRequestAds());
        assertNotNull(MobileAds.getInitializationStatus());
    }

    @Test
    public void playBannerLoadsAndWinBannerLoadsAfterTheCountdown() {
        GameState.interstitialMode = 2;
        MainPlaying playing = play();
        AdView banner = playing.findViewById(R.id.playing_banner);
        Robo.waitFor(() -> banner.getChildCount() > 0, 2000);
        assertTrue(banner.isShown());

        Win win = win(playing);
        assertNotNull(win.findViewById(R.id.screen_win_praise));
        // The ad view doesn't exist right after creation; it is made after the countdown, hence
        // the 5 s wait.
        assertNull(win.adView);
        Robo.waitFor(() -> win.adView != null && win.adView.getChildCount() > 0, 5000);
        // The loaded banner must be attached to Win's container.
        assertEquals(win.adContainer, win.adView.getParent());
    }

    @Test
    public void interstitialLoadedInPlayShowsOnWinThenWinBuilds() {
        MainPlaying playing = play();
        // Play must leave an interstitial loaded and flagged to show on the next Win.
        Robo.waitFor(() -> InterstitialHolder.showPending && InterstitialHolder.interstitialAd != null, 2000);

        Win win = win(playing);
        // While the interstitial is showing, Win holds back its content; showPending is cleared
        // once the ad is shown.
        assertNull(win.findViewById(R.id.screen_win_praise));
        Dialog ad = latestDialog();
        assertTrue(ad.isShowing());
        assertFalse(InterstitialHolder.showPending);

        ad.dismiss();
        // Dismissing the ad lets Win build, and the holder drops the used interstitial.
        Robo.waitFor(() -> win.findViewById(R.id.screen_win_praise) != null, 2000);
        assertNull(InterstitialHolder.interstitialAd);
    }

    @Test
    public void winBuildsAtOnceWhenAnInterstitialIsPendingButNoneIsLoaded() {
        MainPlaying playing = play();
        Robo.waitFor(() -> InterstitialHolder.showPending, 2000);
        // The ad is dropped while showPending stays set, to check that Win doesn't wait for an ad
        // that can never show.
        InterstitialHolder.interstitialAd = null;

        Win win = win(playing);
        assertNotNull(win.findViewById(R.id.screen_win_praise));
    }

    @Test
    public void rubyTapShowsCountdownThenOffers50AndWatchingAddsThem() {
        MainPlaying playing = play();
        // The baseline comes from the label, so the reward is checked as +50 on both the label and
        // GameState.
        int before = Integer.parseInt(playing.rubyText.getText().toString());
        playing.rubyText.performClick();
        Robo.waitFor(() -> latestDialog() instanceof AlertDialog && latestDialog().isShowing(), 2000);
        AlertDialog dialog = (AlertDialog) latestDialog();
        Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // The offer stays disabled through the countdown; up to 12.5 s is allowed.
        Robo.waitFor(() -> button.isEnabled(), 12500);
        assertTrue(button.getText().toString(), button.getText().toString().contains("50"));

        button.performClick();
        // Accepting closes the offer and opens a different dialog for the ad; dismissing that
        // dialog grants the reward.
        assertFalse(dialog.isShowing());
        Dialog ad = latestDialog();
        assertTrue(ad != dialog && ad.isShowing());
        ad.dismiss();
        Robo.waitFor(() -> playing.rubyText.getText().toString().equals(String.valueOf(before + 50)), 2000);
        assertEquals(before + 50, GameState.ruby);
    }

    @Test
    public void infoSecondButtonOpensThePrivacyOptionsWhenTheyAreRequired() {
        // A static switch read by ConsentInformation; tearDown resets it.
        ConsentInformation.privacyOptionsRequired = true;
        MainMenu menu = menu();
        menu.infoButton.performClick();
        AlertDialog info = (AlertDialog) latestDialog();
        Button second = info.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(menu.getString(R.string.google_consent_button), second.getText().toString());

        second.performClick();
        Robo.waitFor(() -> latestDialog() != info && latestDialog().isShowing(), 2000);
        assertEquals("Privacy options", shadowOf((AlertDialog) latestDialog()).getTitle().toString());
        // No activity is started: the options appear as a dialog with the asserted title.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void screenEventsReachAnalytics() {
        // logged is static, so it is cleared to keep only this test's events.
        FirebaseAnalytics.logged.clear();
        play();
        StringBuilder screens = new StringBuilder();
        // The loop runs over a copy, so events logged meanwhile can't break it.
        for (Pair<String, Bundle> event : new ArrayList<>(FirebaseAnalytics.logged)) {
            if (event.first.equals(FirebaseAnalytics.Event.SELECT_CONTENT)) {
                screens.append(event.second.getString(FirebaseAnalytics.Param.ITEM_NAME)).append(';');
            }
        }
        // The screens' names as the game labels them: "<game> - <screen>".
        assertTrue(screens.toString(), screens.toString().matches(".+ - MainMenu;.+ - MainPlaying;.*"));
    }
}
