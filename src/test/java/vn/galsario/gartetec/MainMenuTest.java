/*
 * Checks MainMenu's own behaviour. Most tests launch it directly through menu();
 * GameRun.startToMenu is used only where the startup sequence matters, as with the version and
 * push replies. Each test resets statics with GameRun.newProcess. Assertions read preferences,
 * shadow drawables and dialogs, the next started intent, toasts and StubServer hit counts.
 */
package vn.galsario.gartetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.constants.PrefKeys;
import app.util.AppUtils;

import core.GameState;

import java.security.Permission;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.GameRoutes;
import stubserver.StubServer;
import testsupport.Robo;

/** The menu's sound toggle, info dialog, feedback, back twice, update and push, ruby refresh, earn-rubies button. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private Application app;

    @Before
    public void setUp() {
        GameRun.newProcess();
        app = RuntimeEnvironment.getApplication();
    }

    private MainMenu menu() {
        // Launches MainMenu directly with its own intent, skipping the logo and splash screens.
        return Robo.launch(MainMenu.class, new Intent(app, MainMenu.class));
    }

    private static int icon(MainMenu menu) {
        // Compares the resource id the sound button's drawable was created from.
        return shadowOf(menu.soundButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void soundToggleSwapsTheIconPersistsAndTheGamesSoundsFollowIt() {
        MainMenu menu = menu();
        assertEquals(R.drawable.ona_icon_speaker, icon(menu));
        menu.soundButton.performClick();
        assertEquals(R.drawable.ona_icon_speaker_off, icon(menu));
        // The default of true makes this fail if the toggle wrote nothing under SOUND_KEY.
        assertFalse(app.getSharedPreferences(PrefKeys.PREFS_NAME, 0).getBoolean(PrefKeys.SOUND_KEY, true));
        assertFalse(menu.bgMusic.isPlaying());
        menu.playButton.performClick();
        MainPlaying silent = Robo.follow(MainPlaying.class, 2000);
        // The click sound is checked on the playing screen, so the setting must carry across
        // activities.
        silent.backButton.performClick();
        assertFalse(silent.clickSound.isPlaying());

        MainMenu again = Robo.follow(MainMenu.class, 2000);
        assertEquals(R.drawable.ona_icon_speaker_off, icon(again));
        again.soundButton.performClick();
        assertEquals(R.drawable.ona_icon_speaker, icon(again));
        // Turning sound back on restarts the menu music as well.
        assertTrue(again.bgMusic.isPlaying());
        again.playButton.performClick();
        MainPlaying playing = Robo.follow(MainPlaying.class, 2000);
        playing.backButton.performClick();
        assertTrue(playing.clickSound.isPlaying());
    }

    @Test
    public void infoDialogShowsVersionMailAndYearThenOpensUserInfo() {
        MainMenu menu = menu();
        menu.infoButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.contains("Version: 1.0"));
        assertTrue(message, message.contains("support@acmegames.example"));
        // The year shown is at least 2023, e.g. in 2025 the message must contain -2025, and on a
        // clock set before 2023 it still expects -2023.
        assertTrue(message, message.contains("-" + Math.max(2023, Calendar.getInstance().get(Calendar.YEAR))));
        assertEquals(app.getString(R.string.message_text), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Lets any work the click posted run before the started intent is read.
        GameRun.idle();
        Intent started = Robo.nextStarted(1000);
        assertEquals(UserInfo.class.getName(), started.getComponent().getClassName());
        // The extra must be present and 0; the -1 default makes a missing extra fail.
        assertEquals(0, started.getIntExtra("extra", -1));
    }

    @Test
    public void feedbackOpensAMailChooserToSupport() {
        MainMenu menu = menu();
        menu.feedbackButton.performClick();
        Intent chooser = Robo.nextStarted(1000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real mail intent in EXTRA_INTENT: a SENDTO to a bare mailto: URI,
        // with the support address in EXTRA_EMAIL.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("support@acmegames.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void backToastsThenASecondPressWithinTwoSecondsExits() {
        MainMenu menu = menu();
        menu.onBackPressed();
        assertEquals("Nhấn 'back' lần nữa để thoát.", GameRun.lastToast());
        // 2100 ms passes the two-second window, so exitPending must be cleared and the next press
        // only starts a new window.
        Robo.advance(2100);
        assertFalse(menu.exitPending);

        menu.onBackPressed();
        // Advancing 1000 ms stays inside the new window, so the following press exits.
        Robo.advance(1000);
        SecurityManager previous = System.getSecurityManager();
        // checkExit throws, turning the game's System.exit into a catchable exception instead of
        // ending the test JVM. checkPermission allows everything else, including restoring the
        // previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            menu.onBackPressed();
            fail("no exit");
        } catch (SecurityException e) {
            // The message carries the status passed to System.exit, so it must be 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring in finally keeps later tests able to exit normally even if an assertion
            // failed.
            System.setSecurityManager(previous);
        }
        assertTrue(menu.isFinishing());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogWhoseButtonOpensTheStore() {
        // Set before startToMenu so that the startup sequence already gets the newer-version
        // reply.
        GameRoutes.versionMode = "newer";
        MainMenu menu = GameRun.startToMenu();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Đã có phiên bản 1.1 với 200 câu đố mới. Cập nhật ngay!", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        GameRun.idle();
        Intent store = Robo.nextStarted(1000);
        assertEquals("market://details?id=vn.galsario.gartetec", store.getDataString());
        // The menu finishes as the store opens.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void forcedUpdateExitsFromItsSecondButton() {
        GameRoutes.versionMode = "forced";
        MainMenu menu = GameRun.startToMenu();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thoát", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // In forced mode the negative button closes the menu instead of dismissing the dialog.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        GameRun.idle();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void pushMessageShowsOnceADay() {
        GameRun.startToMenu();
        AlertDialog push = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.message_text1), shadowOf(push).getTitle().toString());
        assertEquals("Chào mừng bạn đến với GarteTec! Mỗi ngày có thêm nhiều câu đố mới.", shadowOf(push).getMessage().toString());
        // Showing the message clears GameState.pushMessage.
        assertEquals("", GameState.pushMessage);

        // The same message again on the same day (a later start) shows nothing.
        GameState.pushMessage = "Chào mừng bạn đến với GarteTec! Mỗi ngày có thêm nhiều câu đố mới.";
        menu();
        assertSame(push, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rubiesAreRefreshedFromTheServerAfterUserInfo() {
        GameRun.startToMenu();
        GameRoutes.User user = GameRoutes.user(AppUtils.getStoredValue(app));
        // Changes only the server record; the client must fetch it to show 77.
        user.ruby = 77;
        // StubServer.start() is expected to return the running server, whose count the later call
        // compares.
        int asks = StubServer.start().hits("/game/user");
        // Built with ActivityController so the test drives stop and restart itself, modelling a
        // return from UserInfo.
        ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class, new Intent(app, MainMenu.class)).setup();
        controller.get().userInfoButton.performClick();
        assertEquals(UserInfo.class.getName(), Robo.nextStarted(1000).getComponent().getClassName());
        controller.pause().stop();
        controller.restart().start().resume();
        // The return triggers exactly one more /game/user request, and GameState.ruby takes the
        // server's 77.
        Robo.waitFor(() -> GameState.ruby == 77, 5000);
        assertEquals(asks + 1, StubServer.start().hits("/game/user"));
    }

    @Test
    public void earnRubiesOpensPriroRaOnlineAndToastsOffline() {
        MainMenu online = menu();
        online.priroRaButton.performClick();
        assertEquals(PriroRa.class.getName(), Robo.nextStarted(1000).getComponent().getClassName());
        assertTrue(online.isFinishing());

        MainMenu offline = menu();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the menu treats the device as offline; the shadow stays cleared
        // for the rest of this test.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        offline.priroRaButton.performClick();
        assertEquals(app.getString(R.string.network_error), GameRun.lastToast());
        // Offline, nothing is started and the menu stays open.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(offline.isFinishing());
    }
}
