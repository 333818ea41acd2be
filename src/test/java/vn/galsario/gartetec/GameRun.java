/*
 * Puts each test at a known start. newProcess resets the game's and the ad holder's static fields,
 * which outlive activities within one JVM, and makes the server reply in its default version mode.
 * startToMenu then walks the real launch sequence from the manifest's launcher activity to
 * MainMenu.
 */
package vn.galsario.gartetec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import ads.InterstitialHolder;

import core.GameState;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.GameRoutes;
import stubserver.StubServer;
import testsupport.Robo;

/** Starts the game as a new user would: a new process, the stand-in server, the launcher activity. */
public final class GameRun {
    private GameRun() {
    }

    /** A new process: the game's statics as they start, the sounds playable, the server running. */
    public static void newProcess() {
        StubServer.start();
        // Tests set versionMode to newer or forced; clearing it here keeps that setting from
        // reaching the next test.
        GameRoutes.versionMode = "";
        // Robolectric's ShadowMediaPlayer needs a MediaInfo for each data source. Giving every
        // source an empty one lets the game's sounds prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        GameState.currentLevel = 1;
        GameState.ruby = 0;
        GameState.soundEnabled = true;
        GameState.forceHttp = false;
        GameState.latestVersion = "";
        GameState.updateMessage = "";
        GameState.forceUpdate = false;
        GameState.pushMessage = "";
        GameState.toastMessage = "";
        GameState.storeUrl = "";
        GameState.cachedInfo = "";
        GameState.deviceId = "";
        GameState.loginSent = false;
        GameState.userCode = "";
        GameState.interstitialTurn = false;
        GameState.showInterstitial = false;
        GameState.rewardMode = 0;
        InterstitialHolder.loading = false;
        InterstitialHolder.interstitialAd = null;
        InterstitialHolder.showPending = false;
        InterstitialHolder.activity = null;
    }

    /** The launcher activity, its 3 s fade, Splash's sequence, up to the menu. */
    public static MainMenu startToMenu() {
        Application app = RuntimeEnvironment.getApplication();
        // Starts from the launcher intent the manifest declares rather than naming the first
        // activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robo.launch(GalsaRioLogo.class, launch);
        // 3100 ms clears the logo's 3 s fade before Splash is followed.
        Robo.advance(3100);
        Robo.follow(Splash.class, 2000);
        return Robo.follow(MainMenu.class, 15000);
    }

    /** The text of the toast shown last, or null. */
    static String lastToast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    static void idle() {
        // Runs pending main-looper work, such as tasks posted by a dialog button click, before the
        // test checks the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
