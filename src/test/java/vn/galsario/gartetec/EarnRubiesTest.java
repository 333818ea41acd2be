/*
 * Drives the earn-rubies screen the way a user reaches it. Each test starts a fresh game process
 * and StubServer, registers installed apps in Robolectric's ShadowPackageManager, and opens
 * PriroRa from the menu. It then inspects rows through their RubyItemViewHolder tags. open() and
 * awaitList() gate every check on the list holding three offers, each with an icon file on disk
 * and drawn with it, so no assertion sees a half-loaded list. Server effects are checked by
 * comparing StubServer hit counts before and after an action, and balances through
 * GameRoutes.user, keyed by AppUtils' stored value.
 */
package vn.galsario.gartetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.constants.PrefKeys;
import app.util.AppUtils;

import java.io.File;

import model.EarnItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import prirora.RubyItemViewHolder;
import stubserver.GameRoutes;
import stubserver.StubServer;
import testsupport.Robo;

/** The earn-rubies screen (PriroRa), opened from the menu as a new user does. */
@RunWith(RobolectricTestRunner.class)
public class EarnRubiesTest {
    /**
     * All three are reassigned in setUp, so each test gets the current application, the shadow of
     * its package manager and the server whose hit counts it compares.
     */
    private Application app;
    private ShadowPackageManager packages;
    private StubServer server;

    @Before
    public void setUp() {
        // newProcess must come first: it resets the game's statics and starts the server, so
        // nothing from a previous test leaks in. The start() call below only fetches the server
        // handle.
        GameRun.newProcess();
        app = RuntimeEnvironment.getApplication();
        packages = shadowOf(app.getPackageManager());
        server = StubServer.start();
    }

    /** The menu's earn-rubies button, up to the list with every icon cached. */
    private PriroRa open() {
        // Goes through launcher, splash and menu, so PriroRa is opened by the menu button rather
        // than launched directly. Robo.follow then picks up the activity that the click started.
        MainMenu menu = GameRun.startToMenu();
        menu.priroRaButton.performClick();
        PriroRa screen = Robo.follow(PriroRa.class, 1000);
        awaitList(screen);
        return screen;
    }

    private static void awaitList(PriroRa screen) {
        Robo.waitFor(() -> {
            // All four must hold: an adapter exists, three offers arrived, three rows are laid
            // out, and the refresh button is clickable again. refreshReloadsTheList shows the
            // button is unclickable while a load runs, so this also waits out reloads.
            if (screen.adapter == null || screen.items.size() != 3 || screen.listView.getChildCount() != 3
                    || !screen.actionButton.isClickable()) {
                return false;
            }
            for (int i = 0; i < 3; i++) {
                EarnItem item = screen.items.get(i);
                // iconUrl must name an existing local file, which shows the icon was downloaded. A
                // null path or one that is not a file keeps the wait going.
                if (item.iconUrl == null || !new File(item.iconUrl).isFile()) {
                    return false;
                }
                // The row is drawn again with its cached icon (a web offer's as the background).
                RubyItemViewHolder row = row(screen, i);
                // A web offer counts as drawn when its row background is a BitmapDrawable; any
                // other offer counts as drawn when its iconImage has a drawable. In these tests
                // row 2 is the web offer.
                if (item.isWeb ? !(row.root.getBackground() instanceof BitmapDrawable) : row.iconImage.getDrawable() == null) {
                    return false;
                }
            }
            return true;
        }, 8000);
    }

    private static RubyItemViewHolder row(PriroRa screen, int position) {
        // The adapter tags each row view with its holder. Child index equals list position here
        // only because all three rows are on screen.
        return (RubyItemViewHolder) screen.listView.getChildAt(position).getTag();
    }

    private static int status(RubyItemViewHolder row) {
        // Yields the drawable resource id the status background was created from, so tests compare
        // it with R.drawable ids instead of bitmaps.
        return shadowOf(row.statusImage.getBackground()).getCreatedFromResId();
    }

    /** An app as the store installs it, with its launcher activity. */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        packages.installPackage(info);
        // A package alone has no launch intent. The main activity with a MAIN/LAUNCHER filter lets
        // getLaunchIntentForPackage resolve, so an installed offer's row can open the app; the
        // launcher-less test leaves this out on purpose.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
    }

    private GameRoutes.User user() {
        // The server's record for this device, so its ruby and installed fields reflect what the
        // screen reported.
        return GameRoutes.user(AppUtils.getStoredValue(app));
    }

    @Test
    public void listShowsTheOffersWithTheirIconsAndStatuses() {
        // Only ochu is installed and dovui is not. Row 0 therefore expects the install status with
        // its +30 reward, and row 1 the done status with its reward hidden.
        install("vn.example.ochu");
        PriroRa screen = open();

        RubyItemViewHolder offer = row(screen, 0);
        assertEquals("Đố Vui Toán Học", offer.titleText.getText().toString());
        assertTrue(offer.iconImage.getDrawable() instanceof BitmapDrawable);
        assertEquals(R.drawable.earn_ruby_status_install, status(offer));
        assertEquals("+30", offer.rewardText.getText().toString());
        assertEquals(View.VISIBLE, offer.rewardText.getVisibility());

        RubyItemViewHolder installed = row(screen, 1);
        assertEquals("Giải Ô Chữ", installed.titleText.getText().toString());
        assertTrue(installed.iconImage.getDrawable() instanceof BitmapDrawable);
        assertEquals(R.drawable.earn_ruby_status_done, status(installed));
        assertEquals("Đã cài đặt.", installed.statusText.getText().toString());
        assertEquals(View.GONE, installed.rewardText.getVisibility());

        // A web offer shows its picture as the row's background, without icon or title.
        RubyItemViewHolder web = row(screen, 2);
        assertTrue(web.root.getBackground() instanceof BitmapDrawable);
        assertEquals(View.GONE, web.iconImage.getVisibility());
        assertEquals("+10", web.rewardText.getText().toString());
    }

    @Test
    public void installedOfferIsReportedAndItsRowOpensTheApp() {
        // Counting before acting makes the check independent of any reports made earlier.
        int reports = server.hits("/game/installed");
        install("vn.example.ochu");
        PriroRa screen = open();
        // The report arrives asynchronously, so wait on the server record before comparing counts;
        // exactly one new report is expected.
        Robo.waitFor(() -> user().installed.contains("vn.example.ochu"), 3000);
        assertEquals(reports + 1, server.hits("/game/installed"));

        // Row 1 is the installed app; its tap starts the launcher activity registered by
        // install().
        row(screen, 1).root.performClick();
        assertEquals("vn.example.ochu", Robo.nextStarted(1000).getComponent().getPackageName());
    }

    @Test
    public void claimShowsItsToastMarksTheRowAndRaisesTheServersRubies() {
        PriroRa screen = open();
        // Not installed: the tap is remembered and the store opens a second later.
        row(screen, 0).root.performClick();
        assertEquals("market://details?id=vn.example.dovui", Robo.nextStarted(2000).getDataString());

        install("vn.example.dovui");
        // Refreshing rescans installed packages, so the remembered tap and the now-installed app
        // put row 0 into the state that claims on the next tap.
        screen.actionButton.performClick();
        awaitList(screen);
        assertEquals("Mở app để nhận Ruby.", row(screen, 0).statusText.getText().toString());

        int before = user().ruby;
        // The second tap claims: the app opens, the toast and the row both show the 30-ruby text,
        // and the server balance is exactly 30 above the value read just before.
        row(screen, 0).root.performClick();
        Intent launched = Robo.nextStarted(3000);
        assertEquals("vn.example.dovui", launched.getComponent().getPackageName());
        assertEquals("Bạn vừa được cộng 30 Ruby.", GameRun.lastToast());
        assertEquals("Bạn vừa được cộng 30 Ruby.", row(screen, 0).statusText.getText().toString());
        assertEquals(before + 30, user().ruby);
    }

    @Test
    public void refreshReloadsTheList() {
        int reports = server.hits("/game/installed");
        install("vn.example.ochu");
        PriroRa screen = open();
        // Waiting for the first report keeps it from racing the final count. loads is read only
        // after the list has opened.
        Robo.waitFor(() -> server.hits("/game/installed") == reports + 1, 3000);
        int loads = server.hits("/game/offers");

        // Removing the package before the refresh makes row 1 revert to the install status with
        // its +20 reward.
        packages.deletePackage("vn.example.ochu");
        screen.actionButton.performClick();
        // The button is unclickable right after the tap, which is what lets awaitList tell a
        // finished reload from the list already shown.
        assertFalse(screen.actionButton.isClickable());
        awaitList(screen);
        assertEquals(loads + 1, server.hits("/game/offers"));
        assertEquals(R.drawable.earn_ruby_status_install, status(row(screen, 1)));
        assertEquals("+20", row(screen, 1).rewardText.getText().toString());
        // The removed app is not reported again.
        assertEquals(reports + 1, server.hits("/game/installed"));
    }

    /** An installed app without a launcher entry can be tapped and claimed without a crash. */
    @Test
    public void anInstalledAppWithoutALauncherEntryNeitherCrashesItsRowNorItsClaim() {
        // Both installed with no launcher activity, so neither has a launch intent.
        for (String pkg : new String[] {"vn.example.dovui", "vn.example.ochu"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            packages.installPackage(info);
        }
        // Seeds the package_click preference with ochu, so row 1 is in the clicked state and its
        // tap claims rather than opening the store.
        app.getSharedPreferences(PrefKeys.PREFS_NAME, 0).edit().putString("package_click", ";vn.example.ochu").commit();
        PriroRa screen = open();
        // The installed offer's row opens its app; the clicked one's claims its reward, then opens it.
        row(screen, 0).root.performClick();
        row(screen, 1).root.performClick();
        Robo.waitFor(() -> "Bạn vừa được cộng 20 Ruby.".equals(row(screen, 1).statusText.getText().toString()), 3000);
        // The screen must survive both taps even though getLaunchIntentForPackage finds nothing
        // for either package.
        assertFalse(screen.isFinishing());
    }

    /** A row reused for another offer shows that offer's title and action. */
    @Test
    public void aRecycledRowShowsTheTitleAndActionOfItsNewOffer() {
        install("vn.example.ochu");
        PriroRa screen = open();
        // The web offer's row and the installed offer's row, reused for the first offer.
        View web = screen.adapter.getView(0, screen.listView.getChildAt(2), screen.listView);
        assertEquals(View.VISIBLE, ((RubyItemViewHolder) web.getTag()).titleText.getVisibility());
        View installed = screen.adapter.getView(0, screen.listView.getChildAt(1), screen.listView);
        assertEquals(View.VISIBLE, ((RubyItemViewHolder) installed.getTag()).actionImage.getVisibility());
    }
}
