/*
 * Checks a cold start against StubServer: the launcher intent opens GalsaRioLogo, and the clock is
 * advanced past its 3100 delay. The test then follows Splash and waits up to 15000 for MainMenu
 * while Splash exchanges requests with the server. Afterwards it checks the stored device id, the
 * server hit counts, the toast, the user record, the stored limit, the country preference, the
 * MobileAds status and the ruby shown in the menu.
 */
package vn.galsario.gartetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.constants.PrefKeys;
import app.util.AppUtils;

import com.google.android.gms.ads.MobileAds;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.GameRoutes;
import stubserver.StubServer;
import testsupport.Robo;

/** The launcher's fade, Splash's sequence against the stand-in server, then the menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        GameRun.newProcess();
    }

    @Test
    public void logoSplashAndMenuWithTheServersReplies() {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server = StubServer.start();
        // Hit counts taken before launch, so only this start's requests are counted.
        int probes = server.hits("/game/ping");
        int lookups = server.hits("/game/ipinfo");
        // The package's launcher intent, so the app starts the way the home screen would start it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robo.launch(GalsaRioLogo.class, launch);
        Robo.advance(3100);
        Splash splash = Robo.follow(Splash.class, 2000);
        assertEquals("1.0", ((TextView) splash.findViewById(R.id.textVersion)).getText().toString());
        MainMenu menu = Robo.follow(MainMenu.class, 15000);

        // Device id in the preferences and in its file.
        String deviceId = app.getSharedPreferences(PrefKeys.PREFS_NAME, 0).getString(PrefKeys.KEY_STORED_DATA, "");
        // The device id carries the "AND_" prefix and is kept both in the preferences and in
        // DATA_FILE_NAME.
        assertTrue(deviceId, deviceId.startsWith("AND_"));
        assertTrue(new File(AppUtils.getStorageDirectory(app), PrefKeys.DATA_FILE_NAME).isFile());
        assertEquals(deviceId, AppUtils.loadStoredData(app));
        // The https probe, the version reply's toast, the login report and the IP lookup.
        assertEquals(probes + 1, server.hits("/game/ping"));
        assertEquals("Chúc bạn chơi vui vẻ!", GameRun.lastToast());
        // The server's user record is found by the stored value, which only works if the login
        // report reached it.
        GameRoutes.User user = GameRoutes.user(AppUtils.getStoredValue(app));
        assertNotNull(user);
        assertEquals(110, AppUtils.getStoredLimit(app));
        assertEquals(lookups + 1, server.hits("/game/ipinfo"));
        // The country from the IP lookup is saved under "country_" plus the user's code.
        assertEquals("VN", AppUtils.getStringPref(app, "country_" + user.code));
        assertNotNull(MobileAds.getInitializationStatus());
        // The menu shows the rubies that the server holds for the user.
        assertEquals(String.valueOf(user.ruby), menu.rubyText.getText().toString());
    }
}
