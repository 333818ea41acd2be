/*
 * Checks the SDK's in-house rewarded video, from the ruby dialog in play through the video
 * screen's countdown, skip, progress and close, to the 50-ruby reward and the stats file. It also
 * checks that a failed load leaves the offer unusable and records a 503. setUp resets the game,
 * the SDK and the ad queue, waits for initialisation, and gives the shadow media player a 5 s
 * clip, so the screen's timers can be stepped with the looper clock. tearDown restores the
 * server's static switches.
 */
package com.fenreria.sdk.rewardedvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;

import app.consent.SdkRewardedVideo;
import app.listeners.AdLoader;
import app.listeners.SharedResources;
import app.offline.SdkHolder;
import app.stats.StatsLogger;

import com.fenreria.sdk.OfflineFileStore;
import com.google.android.gms.internal.ads.AdQueueHolder;

import core.GameState;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import queue.AdQueueManager;

import stubserver.AdHostRoutes;
import stubserver.GameRoutes;
import testsupport.Robo;
import testsupport.SdkProcess;

import vn.galsario.gartetec.GameRun;
import vn.galsario.gartetec.MainPlaying;

/** The SDK's own rewarded video behind the ruby dialog, loaded from the ad host and shown on its screen. */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {
    @Before
    public void setUp() {
        GameRun.newProcess();
        SdkProcess.newProcess();
        // The queue is cleared after the SDK reset, so an ad queued by an earlier test can't
        // satisfy this test's load.
        newQueue();
        Robo.waitFor(() -> SdkHolder.sdk.initialized, 5000);
        // The shadow player plays the 5 s video on the looper's clock and reports its first frame.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // A 5000 ms duration with no preparation delay; the info event at 1 ms reports the
            // first rendered frame.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(5000, 0);
            info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
    }

    @After
    public void tearDown() {
        // Both switches are static, so they are reset here even when a test fails partway.
        AdHostRoutes.rewardedVideoDown = false;
        GameRoutes.versionMode = "";
    }

    @Test
    public void inPlayTheRubyTapLoadsTheSdksVideoWhichPlaysItsCountdownToTheRewardAndWritesItsStats() {
        // The version mode the game routes serve for this test; tearDown sets it back to empty.
        GameRoutes.versionMode = "inhouse";
        GameRun.startToMenu().playButton.performClick();
        MainPlaying playing = Robo.follow(MainPlaying.class, 2000);
        int before = GameState.ruby;
        playing.rubyText.performClick();
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 2000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button offer = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // The offer is waited on until it is enabled, for up to 12.5 s, and its label must mention
        // the 50 rubies.
        Robo.waitFor(offer::isEnabled, 12500);
        assertTrue(offer.getText().toString(), offer.getText().toString().contains("50"));

        offer.performClick();
        SspRewardVideoShowActivity show = Robo.follow(SspRewardVideoShowActivity.class, 2000);
        // At 1.5 s into the clip the video plays, the "Reward in" countdown shows and close is
        // still hidden.
        Robo.advance(1500);
        assertTrue(show.player.isPlaying());
        assertEquals(View.VISIBLE, show.countdownText.getVisibility());
        assertTrue(show.countdownText.getText().toString(), show.countdownText.getText().toString().startsWith("Reward in"));
        assertEquals(View.GONE, show.closeButton.getVisibility());
        // At 3.5 s the skip button and the progress bar have appeared.
        Robo.advance(2000);
        assertEquals(View.VISIBLE, show.skipButton.getVisibility());
        assertEquals(View.VISIBLE, show.progressBar.getVisibility());

        // At 5.5 s, past the 5 s clip, close appears. Tapping it finishes the screen and credits
        // 50 rubies to GameState and to the label.
        Robo.advance(2000);
        assertEquals(View.VISIBLE, show.closeButton.getVisibility());
        show.closeButton.performClick();
        assertTrue(show.isFinishing());
        Robo.waitFor(() -> GameState.ruby == before + 50, 2000);
        assertEquals(String.valueOf(before + 50), playing.rubyText.getText().toString());
        Robo.waitFor(() -> stats().contains("rewardVideoFinish"), 5000);
        String stats = stats();
        // The load event's payload is stored as escaped JSON inside the line, hence the escaped
        // quotes around success.
        assertTrue(stats, stats.contains("\"event\":\"rewardVideoLoad\"") && stats.contains("\\\"success\\\":true"));
        assertTrue(stats, stats.contains("\"event\":\"rewardVideoPlayBegin\"") && stats.contains("sid-reward-1"));
    }

    @Test
    public void aFailedLoadDisablesTheOffer() {
        // With the host's rewarded-video route down, the load attempt fails.
        AdHostRoutes.rewardedVideoDown = true;
        SdkRewardedVideo flag = new SdkRewardedVideo(new AdLoader());
        flag.start();
        // loading drops when the attempt ends; after a failure ready stays false.
        Robo.waitFor(() -> !flag.loading, 5000);
        assertFalse(flag.ready);
        // show must return false for the failed loader; the reward callback does nothing because
        // it must never be reached.
        assertFalse(SspRewardVideoShowActivity.show(Robolectric.buildActivity(Activity.class).setup().get(), flag.loader, reward -> { }));
        // The failure's 503 status reaches the stats file as escaped JSON.
        Robo.waitFor(() -> stats().contains("\\\"status\\\":503"), 5000);
    }

    /** The queue as a new process has it: no request, fetch or loaded ad left by an earlier test. */
    static void newQueue() {
        // Reaches the queue manager through the shared handler's delegate. Requests, fetches,
        // loaded ads and the shared pool are all emptied, as a new process would have them.
        AdQueueManager queue = ((AdQueueHolder) SharedResources.handler.delegate).getQueueManager();
        ((LinkedList) queue.requestQueue.queued).clear();
        ((LinkedList) queue.loadQueue.queued).clear();
        queue.activeAds.clear();
        SharedResources.pool.clear();
    }

    /**
     * Empty text when stats logging is off or the disk store's file is absent or unreadable, so
     * wait conditions just keep polling.
     */
    private static String stats() {
        if (!StatsLogger.isEnabled()) {
            return "";
        }
        File file = new File(((OfflineFileStore) StatsLogger.stores.diskStore).fileName);
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
