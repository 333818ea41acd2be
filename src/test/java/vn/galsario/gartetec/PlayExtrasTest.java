/*
 * Covers play-screen extras on top of PlayingTest's helpers: hints bought with rubies, levels
 * above 100 downloaded from StubServer and stored through LevelFiles, the PromoDialog past the
 * level limit, and the UserInfo and MoreApps web pages. Each test starts a fresh process and
 * forgets known devices, so the server creates a new user with its starting rubies. levelMode is
 * static and is reset after each test. page() fetches a loaded URL directly from the server to
 * check its content, and WebViewClient callbacks are invoked by hand.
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
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.constants.PrefKeys;
import app.gartetec.ui.PromoDialog;
import app.util.AppUtils;

import core.GameState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import levels.LevelFiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.GameRoutes;
import stubserver.StubServer;
import testsupport.Robo;

/** Hints, levels past 100, the promo dialog, the user-info and more-apps pages. */
@RunWith(RobolectricTestRunner.class)
public class PlayExtrasTest {
    private Application app;
    private StubServer server;

    @Before
    public void setUp() {
        GameRun.newProcess();
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        // A new user each time (the device id is the same in every test).
        GameRoutes.forgetDevices();
    }

    @After
    public void tearDown() {
        GameRoutes.levelMode = "";
    }

    /** A new user at the menu, playing the given level (as if reached earlier); no interstitial before Win. */
    private MainPlaying playLevel(int level) {
        MainMenu menu = GameRun.startToMenu();
        GameState.interstitialMode = 2;
        // level_data is stored as text; writing it before play makes the game open that level.
        app.getSharedPreferences(PrefKeys.PREFS_NAME, 0).edit().putString("level_data", String.valueOf(level)).commit();
        return PlayingTest.play(menu);
    }

    private static AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String page(String url) throws Exception {
        // As a WebView sends it: spaces in the query percent-encoded.
        try (InputStream in = new URL(url.replace(" ", "%20")).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads the whole body, which is decoded as UTF-8 so that non-ASCII text in the page
            // compares correctly.
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    private static File stored(int level) {
        // The file LevelFiles keeps for a downloaded level; its existence shows a download or
        // prefetch finished.
        return new File(LevelFiles.storedPathForLevel(RuntimeEnvironment.getApplication(), level));
    }

    private static String slots(MainPlaying playing) {
        return PlayingTest.slots(playing);
    }

    private void hint(MainPlaying playing) {
        // Buys one hint: checks the title and that the message mentions the 20-ruby price, then
        // confirms and idles the looper so the purchase runs.
        playing.hintButton.performClick();
        AlertDialog dialog = alert();
        assertEquals(app.getString(R.string.game_hint_title), shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("20"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameRun.idle();
    }

    @Test
    public void aHintBuysALetterForTwentyRubiesComesBackOnReopenAndTooFewRubiesToast() {
        MainPlaying playing = playLevel(1);
        GameRoutes.User user = GameRoutes.user(AppUtils.getStoredValue(app));
        // A new user starts with 50 rubies on the server.
        assertEquals(50, user.ruby);
        int purchases = server.hits("/game/hint");
        // The player's letter in the first slot goes back when the bought letter takes the slot.
        PlayingTest.tap(playing, "N");
        hint(playing);
        // slots shows each filled letter and _ for an empty one: the bought T took slot 0, and the
        // tapped N went back to the offers.
        assertEquals("T________", slots(playing));
        assertEquals(Color.CYAN, playing.answerGrid.answerItems.get(0).getCurrentTextColor());
        assertEquals(13, PlayingTest.visibleOffers(playing).size());
        // 50 - 20 = 30, shown at once, then matched on the server once the /game/hint request
        // lands.
        assertEquals("30", playing.rubyText.getText().toString());
        Robo.waitFor(() -> server.hits("/game/hint") == purchases + 1, 5000);
        assertEquals(30, user.ruby);

        // Leaving and reopening the level checks that the hint is restored with the same slot,
        // colour and offer count.
        playing.onBackPressed();
        MainPlaying again = PlayingTest.play(Robo.follow(MainMenu.class, 1000));
        assertEquals("T________", slots(again));
        assertEquals(Color.CYAN, again.answerGrid.answerItems.get(0).getCurrentTextColor());
        assertEquals(13, PlayingTest.visibleOffers(again).size());

        hint(again);
        assertEquals("TR_______", slots(again));
        // A second hint costs 30 - 20 = 10. The third needs 20 with only 10 left, so it only
        // toasts and changes nothing.
        assertEquals(10, GameState.ruby);
        hint(again);
        assertEquals(app.getString(R.string.game_not_enough_ruby), GameRun.lastToast());
        assertEquals("TR_______", slots(again));
        assertEquals("10", again.rubyText.getText().toString());
    }

    @Test
    public void aLevelPast100DownloadsBehindADialogAndAfterAWinTheNextArePrefetched() {
        MainPlaying playing = playLevel(101);
        // The download dialog cannot be dismissed by the user; it is hidden once the level's
        // letters have loaded.
        assertFalse(shadowOf(playing.progressDialog).isCancelable());
        Robo.waitFor(() -> playing.answerGrid.answerItems.size() > 0, 5000);
        assertFalse(playing.progressDialog.isShowing());
        assertEquals("101", playing.levelText.getText().toString());
        assertEquals("CÁ VOI", PlayingTest.joined(playing.displayChars));
        assertNotNull(playing.boardImage.getDrawable());
        // The downloaded level is kept on disk under its stored path.
        assertTrue(stored(101).isFile());

        PlayingTest.solve(playing);
        Win win = Robo.follow(Win.class, 1000);
        // The prefetch starts from the level after the stored index: 103 comes whichever it reads.
        Robo.waitFor(() -> stored(103).isFile(), 5000);
        Robo.advance(3100);
        win.nextButton.performClick();
        MainPlaying next = Robo.follow(MainPlaying.class, 1000);
        Robo.waitFor(() -> next.answerGrid.answerItems.size() > 0, 5000);
        // Next goes to 102, which must also load and show its own answer.
        assertEquals("102", next.levelText.getText().toString());
        assertEquals("CẦU VỒNG", PlayingTest.joined(next.displayChars));
    }

    @Test
    public void failedDownloadsLoadsAndOfflineShowTheirDialogs() {
        // In missing mode the download fails: the error dialog shows, no board appears, and its
        // button finishes the screen.
        GameRoutes.levelMode = "missing";
        MainPlaying playing = playLevel(105);
        Robo.waitFor(() -> alert() != null && alert().isShowing(), 5000);
        assertEquals(app.getString(R.string.game_download_error), shadowOf(alert()).getMessage().toString());
        assertEquals(View.GONE, playing.boardImage.getVisibility());
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameRun.idle();
        assertTrue(playing.isFinishing());

        // In broken mode a different message, game_level_error, is expected, and its button also
        // finishes the screen.
        GameRoutes.levelMode = "broken";
        MainPlaying broken = PlayingTest.play(Robo.follow(MainMenu.class, 1000));
        Robo.waitFor(() -> alert().isShowing() && shadowOf(alert()).getMessage().toString().equals(app.getString(R.string.game_level_error)), 5000);
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameRun.idle();
        assertTrue(broken.isFinishing());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, opening a level shows game_level_offline instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PlayingTest.play(Robo.follow(MainMenu.class, 1000));
        assertEquals(app.getString(R.string.game_level_offline), shadowOf(alert()).getMessage().toString());
    }

    @Test
    public void pastTheLimitThePromoDialogShowsItsButtonsAndMoreAppsOpensItsPage() throws Exception {
        // Level 110 is past the limit, so the promo dialog shows and the board stays hidden.
        MainPlaying playing = playLevel(110);
        PromoDialog promo = (PromoDialog) ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        assertEquals(app.getString(R.string.game_promo_text), promo.promoText.getText().toString());
        assertEquals(View.GONE, playing.boardImage.getVisibility());
        // The button that the dialog adds closes it.
        promo.buttonContainer.getChildAt(promo.buttonContainer.getChildCount() - 1).performClick();
        assertFalse(promo.isShowing());

        playing.onBackPressed();
        MainPlaying again = PlayingTest.play(Robo.follow(MainMenu.class, 1000));
        promo = (PromoDialog) ShadowDialog.getLatestDialog();
        promo.shareImage.performClick();
        // The share image opens a market: link and closes the dialog.
        assertEquals("market", Robo.nextStarted(1000).getData().getScheme());
        assertFalse(promo.isShowing());

        again.onBackPressed();
        PlayingTest.play(Robo.follow(MainMenu.class, 1000));
        promo = (PromoDialog) ShadowDialog.getLatestDialog();
        promo.moreAppsImage.performClick();
        assertFalse(promo.isShowing());
        MoreApps apps = Robo.follow(MoreApps.class, 1000);
        String url = shadowOf(apps.webView).getLastLoadedUrl();
        // The page served for the loaded URL lists the store links of other apps.
        assertTrue(page(url).contains("market://details?id=vn.example.dovui"));
        WebViewClient client = shadowOf(apps.webView).getWebViewClient();
        assertTrue(apps.progressDialog.isShowing());
        // Robolectric's WebView does not call its client, so onPageFinished is invoked by hand; it
        // must hide the progress dialog.
        client.onPageFinished(apps.webView, url);
        assertFalse(apps.progressDialog.isShowing());
        // Its store links open outside the page.
        assertTrue(client.shouldOverrideUrlLoading(apps.webView, "market://details?id=vn.example.dovui"));
        assertEquals("market://details?id=vn.example.dovui", Robo.nextStarted(1000).getDataString());
    }

    @Test
    public void userInfoLoadsItsPageWithTheSignedQuery() throws Exception {
        MainMenu menu = GameRun.startToMenu();
        GameRoutes.User user = GameRoutes.user(AppUtils.getStoredValue(app));
        menu.userInfoButton.performClick();
        UserInfo info = Robo.follow(UserInfo.class, 1000);
        WebView web = info.webUserInfo;
        String url = shadowOf(web).getLastLoadedUrl();
        // The & on both sides makes each check match whole parameters rather than a prefix, e.g.
        // user_id=1 cannot match user_id=12.
        assertTrue(url, url.contains("user_id=" + user.id + "&") && url.contains("&country=VN&city=Hanoi&"));
        // The server checks the signature and fills the page in.
        String page = page(url);
        assertTrue(page, page.contains(user.code) && page.contains("Hanoi") && page.contains("AS64500 Example Telecom"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, url);
        assertFalse(info.progressDialog.isShowing());
        // The page's back link closes the screen.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://gartetec.localhost/game/userinfo?close=1"));
        GameRun.idle();
        assertTrue(info.isFinishing());
        // Closing through the page's link also records PREF_INFO_DONE.
        assertTrue(app.getSharedPreferences(PrefKeys.PREFS_NAME, 0).getBoolean(PrefKeys.PREF_INFO_DONE, false));
    }

    @Test
    public void offlineTheUserInfoAndMoreAppsPagesShowTheirDialogs() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Launched directly while offline: the no-connection dialog shows, the WebView field is
        // never set, and the positive button finishes the screen.
        UserInfo info = Robo.launch(UserInfo.class, new Intent(app, UserInfo.class));
        assertEquals(app.getString(R.string.dialog_msg_no_connection), shadowOf(alert()).getMessage().toString());
        assertNull(info.webUserInfo);
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameRun.idle();
        assertTrue(info.isFinishing());

        MoreApps apps = Robo.launch(MoreApps.class, new Intent(app, MoreApps.class));
        assertEquals(app.getString(R.string.dialog_title_error), shadowOf(alert()).getTitle().toString());
        // MoreApps' error dialog finishes the screen from its neutral button.
        alert().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        GameRun.idle();
        assertTrue(apps.isFinishing());
    }
}
