/*
 * Drives the game with Robolectric from its launcher into play and checks the interactive ad end
 * to end. The ad appears, and its impression tracker fails while the host's tracker routes are
 * down, landing in the failed-trackers file. The tracker is then delivered once after the screens
 * stop and resume. The icon click opens the popup banner, which loads its page, sends a click
 * tracker and closes through the page's bridge payload. The other tests drive the tracker store's
 * listeners, the repost step, a chunked API reply and the handler controller directly, each from a
 * fresh game and SDK process.
 */
package com.fenreria.sdk.interactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.fenreria.sdk.ApiRequest;
import com.fenreria.sdk.ApiResponse;
import com.fenreria.sdk.JsBridge;

import app.interactive.HandlerAdController;
import app.interactive.InteractiveHolder;
import app.listeners.DispatchRunnable;
import app.offline.OfflineStore;
import app.offline.SdkHolder;
import app.offline.TrackerRecord;
import app.offline.TrackerUpdateTask;

import io.reactivex.Single;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.AdHostRoutes;
import stubserver.StubServer;
import testsupport.Robo;
import testsupport.SdkProcess;
import vn.galsario.gartetec.GalsaRioLogo;
import vn.galsario.gartetec.GameRun;
import vn.galsario.gartetec.MainMenu;
import vn.galsario.gartetec.MainPlaying;
import vn.galsario.gartetec.R;
import vn.galsario.gartetec.Splash;

import io.reactivex.Observable;

/** The interactive ad in play, its popup banner, and its trackers. */
@RunWith(RobolectricTestRunner.class)
public class InteractiveAdTest {
    /**
     * Every activity controller built by startToPlay and follow, in start order. The first test
     * stops them all and restarts only the last, to mimic the player leaving the game and coming
     * back.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        // Robolectric keeps class statics between tests, so the game and the SDK are both reset
        // before each test. The SDK reset rebinds it to this test's Application, which is read
        // afterwards.
        GameRun.newProcess();
        SdkProcess.newProcess();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theAdShowsInPlayOpensItsLandingPageAndItsTrackersReachTheHostOnceUp() throws Exception {
        // Set before the game starts, so the ad's first impression is refused and written to the
        // failed-trackers file instead of being counted as delivered.
        AdHostRoutes.trackersDown = true;
        MainPlaying playing = startToPlay();
        InteractiveAdView ad = playing.findViewById(R.id.playing_interactive_ad);

        // A visible close view is the sign that the ad has loaded and shown; 15 s covers the
        // launcher fade, the splash and the menu.
        Robo.waitFor(() -> ad.getCloseView().getVisibility() == View.VISIBLE, 15000);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertNotNull(ad.getIconView().getDrawable());
        File failed = new File(app.getFilesDir(), "fenreria.report_failed_trackers");
        // read yields empty text until the file exists, so the wait keeps polling until the failed
        // impression's path is written.
        Robo.waitFor(() -> read(failed).contains("/sdk/track/imp"), 5000);
        assertEquals(0, AdHostRoutes.delivered("imp"));

        // The host is back; the player leaves the game and comes back to it.
        AdHostRoutes.trackersDown = false;
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop();
        }
        // Only the top screen, MainPlaying, is restarted. The wait requires exactly one delivered
        // impression after this return, so the stored tracker must be retried once and not twice.
        screens.get(screens.size() - 1).start().resume();
        Robo.waitFor(() -> AdHostRoutes.delivered("imp") == 1, 5000);

        ad.getIconView().performClick();
        // Robolectric records the started intent but doesn't launch it, so the popup is built from
        // that intent on the next line.
        Intent open = Robo.nextStarted(2000);
        assertEquals(PopupBannerActivity.class.getName(), open.getComponent().getClassName());
        PopupBannerActivity popup = Robo.launch(PopupBannerActivity.class, open);
        String landing = "https://api.fenreria.global/files/sdk/landing.html";
        assertEquals(landing, shadowOf(popup.webView).getLastLoadedUrl());
        Robo.waitFor(() -> AdHostRoutes.delivered("click") == 1, 5000);

        // The page's close link calls the bridge with its payload.
        Matcher close = Pattern.compile("id=\"close\"[^>]*data-jsb='([^']*)'").matcher(fetch(landing));
        assertTrue(close.find());
        JsBridge bridge = (JsBridge) shadowOf(popup.webView).getJavascriptInterface(PopupBannerActivity.BRIDGE_NAME);
        bridge.jsbridge(close.group(1));
        Robo.waitFor(popup::isFinishing, 2000);
        // hits counts every request received, including the one refused while trackers were down,
        // so at least two impression requests are expected.
        assertTrue(StubServer.start().hits("/sdk/track/imp") >= 2);
    }

    /** The launcher activity, its fade, Splash's sequence, the menu, then play, as the player starts it. */
    private MainPlaying startToPlay() {
        // Starts from the package's launch intent, so the manifest's launcher activity is the one
        // built, as when the player taps the icon.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        screens.add(Robolectric.buildActivity(GalsaRioLogo.class, launch).setup());
        // 3100 ms of looper clock lets the launcher's fade run out and start Splash.
        Robo.advance(3100);
        follow(Splash.class, 2000);
        MainMenu menu = follow(MainMenu.class, 15000);
        menu.playButton.performClick();
        return follow(MainPlaying.class, 2000);
    }

    /**
     * Takes the next started intent, asserts that it names type, builds that activity through to
     * resumed and keeps its controller in screens for the lifecycle step. If nothing starts within
     * timeoutMs, Robo.waitFor fails the test.
     */
    private <T extends Activity> T follow(Class<T> type, long timeoutMs) {
        Intent intent = Robo.nextStarted(timeoutMs);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * Returns the whole file as UTF-8 text, or empty text when it is absent or unreadable, so
     * polling conditions never throw.
     */
    private static String read(File file) {
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /**
     * Reads the whole response body as UTF-8; try-with-resources closes the stream even when
     * reading fails.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Queued tracker records hear each outcome; a tracker that fails again while pending completes. */
    @Test
    public void queuedTrackerRecordsHearEachOutcomeAndAFailureOfAPendingTrackerEnds() {
        String imp = "https://api.fenreria.global/sdk/track/imp?impid=gartetec-interactive-1";
        OfflineStore trackers = OfflineStore.getInstance();
        List<String> heard = new ArrayList<>();
        // Each outcome is logged as "status url", so one list checks both the order and the status
        // codes.
        TrackerRecord record = (url, statusCode) -> heard.add(statusCode + " " + url);
        ((LinkedList) trackers.third).add(record);
        // The record is removed in finally because the tracker store outlives the test and would
        // keep adding to this list.
        try {
            AdHostRoutes.trackersDown = true;
            trackers.sendTrackers(new String[]{imp});
            // With the host down, the first send is heard once and the URL stays in second, the
            // store's pending list.
            Robo.waitFor(() -> heard.size() == 1 && ((List) trackers.second).contains(imp), 5000);
            // It fails again while it is pending.
            Observable.create(new TrackerUpdateTask(trackers, imp, 1)).test().assertNoValues().assertComplete();

            // Once the host is back, sending the same URL succeeds, so the expected order is the
            // 503 from the first try, then 200.
            AdHostRoutes.trackersDown = false;
            trackers.sendTrackers(new String[]{imp});
            Robo.waitFor(() -> heard.size() == 2, 5000);
            assertEquals(Arrays.asList("503 " + imp, "200 " + imp), heard);
        } finally {
            ((LinkedList) trackers.third).remove(record);
        }
    }

    /** The ad's repost loop ends once the ad view no longer holds its holder. */
    @Test
    public void aRepostOfAnAdWithoutItsHolderEnds() {
        InteractiveAdView ad = new InteractiveAdView(app);
        // There is no assertion: the test passes when run returns without throwing for a view that
        // was never given this holder.
        new DispatchRunnable(new InteractiveHolder(ad), 6).run();
    }

    /** A request with its number fields is sent, and its chunked reply is read as sent. */
    @Test
    public void aRequestWithTheDeviceFieldsIsSentAndItsChunkedReplyIsReadAsSent() {
        String text = "Word puzzles\r\nevery day\r\n";
        // The route answers 400 when utc is missing, so a 200 proves that the request carried that
        // field.
        StubServer.start().route("/sdk/notice", request -> request.param("utc") != null
                ? StubServer.Reply.text(text) : StubServer.Reply.status(400));
        // chunked is static, so it is switched on only for this request and reset in finally even
        // when an assertion fails.
        StubServer.chunked = true;
        try {
            // ApiRequest serves as the Single's source, and blockingGet runs it and waits on this
            // thread.
            ApiResponse reply = (ApiResponse) Single.create(new ApiRequest("https://api.fenreria.global/sdk/notice")).blockingGet();
            assertEquals(200, reply.statusCode);
            // The body must match exactly, CRLFs included, which shows that the chunk framing was
            // removed and nothing else.
            assertEquals(text, reply.body);
        } finally {
            StubServer.chunked = false;
        }
    }

    /** The handler controller's query shows its ad icon with its close button. */
    @Test
    public void theV2QueryShowsItsAdIconWithItsCloseButton() {
        // The controller needs an initialised SDK, and initialisation finishes asynchronously
        // after SdkProcess restarts the Application.
        Robo.waitFor(() -> SdkHolder.sdk.initialized, 10000);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InteractiveAdView ad = new InteractiveAdView(host);
        // A visible close view within 10 s is the pass condition: it shows that the query returned
        // an ad and the icon was shown.
        new HandlerAdController(ad).load(host, "1", true);
        Robo.waitFor(() -> ad.getCloseView().getVisibility() == View.VISIBLE, 10000);
    }
}
