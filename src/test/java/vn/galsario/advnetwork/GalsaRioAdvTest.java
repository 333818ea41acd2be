/*
 * Tests the house-ad component in the order a calling app drives it. setAdvConfig comes first,
 * then fetchAdvInfo, which holds the ad info, writes adv.dat and caches the image, then the
 * GalsaRioAdv screen opened with a user_id. The server's hit counts show the view and click
 * reports. Robolectric's connectivity shadow takes the device offline, where the ad is read back
 * from adv.dat and a click dials instead of opening the link.
 */
package vn.galsario.advnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import testsupport.Robo;
import vn.galsario.advnetwork.loader.AdvImageLoader;
import vn.galsario.gartetec.R;

/** The house ad, as the calling app uses it: setAdvConfig, fetchAdvInfo, then the screen with a user_id. */
@RunWith(RobolectricTestRunner.class)
public class GalsaRioAdvTest {

    /**
     * The image of the ad the server returns; the tests check the image cache and the first image
     * URL against it.
     */
    private static final String IMAGE = "http://ads.example/files/adv/adv_1.png";
    /**
     * Paths whose hit counts show that a view or a click was reported to the server.
     */
    private static final String VIEWS = "/adv_v4/count_adv_views.php";
    private static final String CLICKS = "/adv_v4/count_adv_clicks.php";

    private Application app;
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // The app id, then the ad size 300 by 250; the shown image's intrinsic width is checked
        // against 300.
        GalsaRioAdv.setAdvConfig("test-app", 300, 250);
    }

    private void fetchOnline() {
        // Deleting adv.dat first makes the file's appearance proof of this fetch, not of an
        // earlier one.
        new File(app.getFilesDir(), "adv.dat").delete();
        GalsaRioAdv.fetchAdvInfo(app, "wifi");
        // The file and the image cache are filled asynchronously, so both are polled for up to 5 s
        // each.
        Robo.waitFor(() -> new File(app.getFilesDir(), "adv.dat").isFile(), 5000);
        // applyAdvData keeps the ad's image for offline use.
        Robo.waitFor(() -> new AdvImageLoader(app).getCachedImage(IMAGE) != null, 5000);
    }

    private GalsaRioAdv openScreen() {
        return Robo.launch(GalsaRioAdv.class, new Intent(app, GalsaRioAdv.class).putExtra("user_id", "user-7"));
    }

    private void goOffline() {
        // A null active network is how the code under test sees the device offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Online the ad info is stored and written to adv.dat; offline (after a restart) it is read back and shown. */
    @Test
    public void fetchOnlineStoresTheAdAndOfflineReadsItBack() throws Exception {
        fetchOnline();
        assertEquals("http://ads.example/files/adv/landing.html", AdvManager.getAdvInfo().getClickUrl());
        assertTrue(GalsaRioAdv.containsAdvId(app, 1));

        AdvManager.parseAdvData("{}"); // as after a restart: nothing held
        assertFalse(AdvManager.isLoaded());
        goOffline();
        // The assertion right after this call has no wait, which shows that the offline path reads
        // adv.dat on the calling thread.
        GalsaRioAdv.fetchAdvInfo(app, "wifi");
        assertTrue(AdvManager.isLoaded());
        assertEquals(IMAGE, AdvManager.getAdvInfo().getImageUrls()[0]);

        GalsaRioAdv screen = openScreen();
        assertFalse(screen.isFinishing());
        assertNotNull(((ImageView) screen.findViewById(R.id.viewAdvImage)).getDrawable());
    }

    /** The screen shows the ad's image and the server counts the view; the exit image closes it. */
    @Test
    public void screenShowsTheImageCountsTheViewAndExits() {
        fetchOnline();
        // The server's counts accumulate across tests, so a baseline is taken and exactly one more
        // hit is expected.
        int views = server.hits(VIEWS);
        GalsaRioAdv screen = openScreen();
        ImageView image = screen.findViewById(R.id.viewAdvImage);
        Robo.waitFor(() -> image.getDrawable() != null && server.hits(VIEWS) == views + 1, 5000);
        assertEquals(300, image.getDrawable().getIntrinsicWidth());
        // The local view count must be 1 after this test's single shown screen.
        assertEquals(1, AdvUtils.getViewCount(app));

        screen.findViewById(R.id.btnAdvExit).performClick();
        assertTrue(screen.isFinishing());
    }

    /** A click is counted and opens the ad's link; offline it dials the ad's phone; an SMS link opens the messaging app. */
    @Test
    public void clickIsCountedAndOpensTheLinkOrDialOrSms() {
        fetchOnline();
        int clicks = server.hits(CLICKS);
        GalsaRioAdv screen = openScreen();
        screen.findViewById(R.id.viewAdvImage).performClick();
        // Online, the image click opens the ad's click URL with ACTION_VIEW and finishes the
        // screen. The click count reaches the server asynchronously, hence the wait.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://ads.example/files/adv/landing.html", view.getDataString());
        assertTrue(screen.isFinishing());
        Robo.waitFor(() -> server.hits(CLICKS) == clicks + 1, 5000);

        goOffline();
        GalsaRioAdv offline = openScreen();
        offline.findViewById(R.id.viewAdvImage).performClick();
        // Offline, the same click dials the ad's phone number instead of opening the link.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:19001234", dial.getDataString());

        // A link of the form number&text becomes an SMS: "8088&GR ON" gives the address smsto:8088
        // and the body "GR ON".
        AdvUtils.openAdvLink(offline, "8088&GR ON");
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:8088", sms.getDataString());
        assertEquals("GR ON", sms.getStringExtra("sms_body"));
    }
}
