/*
 * Robolectric tests that drive the play screen from the menu and read its state through
 * MainPlaying's public fields. Each test resets shared state with GameRun.newProcess and then
 * opens MainMenu. It clicks Play, follows the MainPlaying that was started and calls GameRun.idle
 * before touching it. The static helpers visibleOffers, tap, slots, joined, row and solve are
 * package-visible. They turn the offer grid, answer slots and char arrays into plain strings, so a
 * test can tap letters by name and compare results as text. Assertions then look at colours,
 * sounds, toasts, preferences, StubServer hit counts and the next activity the application
 * started.
 */
package vn.galsario.gartetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.constants.PrefKeys;
import app.gartetec.ui.AnimationCallback;
import app.util.AppUtils;

import board.GridItem;

import core.GameState;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.GameRoutes;
import stubserver.StubServer;
import testsupport.Robo;

/** Playing a level from the menu, tapping letters, wrong and right answers, share, back. */
@RunWith(RobolectricTestRunner.class)
public class PlayingTest {
    /**
     * The Robolectric application, used to build intents, read strings and preferences, and reach
     * the shadow's list of started activities.
     */
    private Application app;

    @Before
    public void setUp() {
        GameRun.newProcess();
        app = RuntimeEnvironment.getApplication();
        // No interstitial before Win (AdsTest follows that path).
        GameState.interstitialMode = 2;
    }

    /** The menu (without the start screens) and its Play button. */
    private MainPlaying play() {
        // Builds the menu with an explicit intent and hands it to play(MainMenu).
        return play(Robo.launch(MainMenu.class, new Intent(app, MainMenu.class)));
    }

    /**
     * Takes a menu that is already open, so tests that reach it through GameRun.startToMenu or by
     * going back from a level can reuse it. It clicks Play, waits up to the 2000 limit for
     * MainPlaying to start, and idles before returning it.
     */
    static MainPlaying play(MainMenu menu) {
        menu.playButton.performClick();
        MainPlaying playing = Robo.follow(MainPlaying.class, 2000);
        GameRun.idle();
        return playing;
    }

    /**
     * A tapped tile is hidden rather than removed, so only VISIBLE cells count as letters still on
     * offer. The counts 14, then 12 after two taps, then 13 after one slot is emptied show this.
     */
    static List<GridItem> visibleOffers(MainPlaying playing) {
        List<GridItem> visible = new ArrayList<>();
        for (GridItem cell : playing.offerGrid.cells) {
            if (cell.getVisibility() == View.VISIBLE) {
                visible.add(cell);
            }
        }
        return visible;
    }

    /** Taps the first shown offer tile with this letter. */
    static void tap(MainPlaying playing, String letter) {
        // Scans in grid order and clicks the first visible match. With repeated letters, such as
        // the two Ts in TRANGTRON, the second tap finds the next tile because the first one is now
        // hidden.
        for (GridItem cell : visibleOffers(playing)) {
            if (cell.getText().toString().equals(letter)) {
                cell.performClick();
                return;
            }
        }
        // Fails the test when no visible tile carries the letter, for example when a letter is
        // tapped once more than it is offered.
        throw new AssertionError("no offer tile " + letter);
    }

    static String slots(MainPlaying playing) {
        StringBuilder text = new StringBuilder();
        for (TextView slot : playing.answerGrid.answerItems) {
            // An empty slot becomes "_", so nine empty slots read "_________" and a filled slot
            // contributes its own text.
            text.append(slot.getText().length() == 0 ? "_" : slot.getText());
        }
        return text.toString();
    }

    static String joined(String[] pieces) {
        // Adds no separator, so any space in the result, as in "TRĂNG TRÒN", comes from the
        // array's own elements.
        return String.join("", pieces);
    }

    @Test
    public void playOpensLevelOneWithItsPictureSlotsAndFourteenLettersKeptForTheLevel() {
        MainPlaying playing = play();
        assertEquals("1", playing.levelText.getText().toString());
        // The ruby counter mirrors the static GameState.ruby.
        assertEquals(String.valueOf(GameState.ruby), playing.rubyText.getText().toString());
        BitmapDrawable picture = (BitmapDrawable) playing.boardImage.getDrawable();
        assertEquals(200, picture.getBitmap().getWidth());
        // Level 1 is level file 1 in every order file: a two-word answer with accents.
        assertEquals("TRĂNG TRÒN", joined(playing.displayChars));
        // The answer form drops accents and the space, leaving 9 letters, which matches the 9
        // slots checked next.
        assertEquals("TRANGTRON", joined(playing.answerChars));
        assertEquals("_________", slots(playing));
        // One child per word of the two-word answer.
        assertEquals(2, playing.answerGrid.getChildCount());
        List<GridItem> offers = visibleOffers(playing);
        assertEquals(14, offers.size());
        StringBuilder letters = new StringBuilder();
        for (GridItem cell : offers) {
            letters.append(cell.getText());
        }
        for (char c : "TRANGTRON".toCharArray()) {
            // Each answer letter uses up one offered tile by overwriting it with '.', so
            // duplicates must be offered twice. For example, the second T of TRANGTRON can no
            // longer match the first T's tile.
            int at = letters.indexOf(String.valueOf(c));
            assertTrue(letters + " lacks " + c, at >= 0);
            letters.setCharAt(at, '.');
        }
        // A snapshot taken before leaving, so it can be compared with the letters offered when the
        // level reopens.
        String first = joined(playing.suggestionChars);

        // The same letters, in the same order, when the level opens again.
        playing.onBackPressed();
        // Back leads to MainMenu, and Play opens the same level again, because
        // GameState.currentLevel is unchanged.
        MainPlaying again = play(Robo.follow(MainMenu.class, 1000));
        assertEquals(first, joined(again.suggestionChars));
    }

    @Test
    public void everyLevelOfTheOrderTableLoadsAnAnswerFourteenLettersAndAPicture() {
        MainPlaying playing = play();
        // Sets the level directly and calls loadLevel on one screen, with no clicks in between, to
        // check the first 100 levels quickly.
        for (int level = 1; level <= 100; level++) {
            GameState.currentLevel = level;
            assertTrue("level " + level, playing.loadLevel());
            assertTrue("level " + level, playing.answerChars.length > 0);
            assertEquals(14, playing.suggestionChars.length);
            StringBuilder letters = new StringBuilder(joined(playing.suggestionChars));
            // The joined string is also 14 long, so each suggestion element is exactly one
            // character.
            assertEquals("level " + level, 14, letters.length());
            for (String c : playing.answerChars) {
                // The same use-it-up check as the first test, here using the answerChars elements
                // directly as search strings.
                int at = letters.indexOf(c);
                assertTrue("level " + level + ": " + letters + " lacks " + c, at >= 0);
                letters.setCharAt(at, '.');
            }
            byte[] picture = (byte[]) playing.levelData.data;
            // decodeByteArray gives null for bytes it cannot decode, so a non-null result means
            // the level's picture data is a readable image.
            assertNotNull("level " + level, BitmapFactory.decodeByteArray(picture, 0, picture.length));
        }
    }

    @Test
    public void tappedLettersFillTheFirstFreeSlotAndATappedSlotGivesItBack() {
        MainPlaying playing = play();
        tap(playing, "T");
        tap(playing, "R");
        // Letters fill slots left to right in the order they are tapped.
        assertEquals("TR_______", slots(playing));
        // A filled slot's text turns green.
        assertEquals(Color.GREEN, playing.answerGrid.answerItems.get(0).getCurrentTextColor());
        assertEquals(12, visibleOffers(playing).size());

        // Clicking a filled slot empties it and shows its tile again, so 13 tiles are visible
        // afterwards.
        playing.answerGrid.answerItems.get(0).performClick();
        assertEquals("_R_______", slots(playing));
        assertEquals(13, visibleOffers(playing).size());
        tap(playing, "N");
        // N goes to slot 0, the first free slot, not to slot 2 after R.
        assertEquals("NR_______", slots(playing));
    }

    @Test
    public void aWrongAnswerTurnsRedSoundsToastsAndTurnsBack() {
        MainPlaying playing = play();
        // The right letters with N and O swapped, so all nine slots fill with a wrong answer.
        for (char c : "TRANGTRNO".toCharArray()) {
            tap(playing, String.valueOf(c));
        }
        // The finish animation runs at once here; its listener is watched as it turns the letters red.
        Animation finish = playing.answerGrid.answerItems.get(8).getAnimation();
        // The test's own listener forwards start and end to this callback, so the colours can be
        // recorded at the moment the animation starts.
        AnimationCallback callback = new AnimationCallback(playing.answerGrid, 1);
        StringBuilder red = new StringBuilder();
        finish.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                callback.onAnimationStart(animation);
                for (TextView slot : playing.answerGrid.answerItems) {
                    // One "R" for each red slot and "-" for any other colour.
                    red.append(slot.getCurrentTextColor() == Color.RED ? "R" : "-");
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                callback.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Idling runs the animation, and with it the listener's start and end.
        GameRun.idle();
        assertEquals("RRRRRRRRR", red.toString());
        assertTrue(playing.answerGrid.failPlayer.isPlaying());
        assertEquals(app.getString(R.string.game_wrong_answer), GameRun.lastToast());
        // After the animation ends the slots are green again.
        for (TextView slot : playing.answerGrid.answerItems) {
            assertEquals(Color.GREEN, slot.getCurrentTextColor());
        }
        // The wrong letters stay in place, and the level does not advance.
        assertEquals("TRANGTRNO", slots(playing));
        assertEquals(1, GameState.currentLevel);
    }

    static String row(LinearLayout row) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            // Every child of the row is cast to TextView, so any other kind of child would throw
            // here.
            text.append(((TextView) row.getChildAt(i)).getText());
        }
        return text.toString();
    }

    /** Taps the answer's letters; the finish animation then runs. */
    static void solve(MainPlaying playing) {
        // Taps answerChars in order. Because tap always takes the first visible match, repeated
        // letters each find their own tile.
        for (String letter : playing.answerChars) {
            tap(playing, letter);
        }
        GameRun.idle();
    }

    @Test
    public void theRightAnswerIsReportedShowsWinAndNextOpensLevelTwo() {
        MainMenu menu = GameRun.startToMenu();
        // Set again after startToMenu, as in setUp, so that no interstitial comes before Win.
        GameState.interstitialMode = 2;
        StubServer server = StubServer.start();
        GameRoutes.User user = GameRoutes.user(AppUtils.getStoredValue(app));
        // Baselines read before playing, so the later checks compare differences and do not depend
        // on earlier hits.
        int rubies = user.ruby;
        int reports = server.hits("/game/level_complete");
        MainPlaying playing = play(menu);
        solve(playing);
        assertTrue(playing.answerGrid.successPlayer.isPlaying());
        assertTrue(playing.isFinishing());
        // Winning stores the next level number, "2", under level_data.
        assertEquals("2", app.getSharedPreferences(PrefKeys.PREFS_NAME, 0).getString("level_data", ""));

        // Level 1's bonus is 12 rubies, counted here and by the server from the win report.
        Win win = Robo.follow(Win.class, 1000);
        // Polls for up to 5000 until the server has received exactly one more level_complete
        // report.
        Robo.waitFor(() -> server.hits("/game/level_complete") == reports + 1, 5000);
        assertEquals(rubies + 12, user.ruby);
        assertEquals(rubies + 12, GameState.ruby);
        // Win splits the display answer by word, putting the first word in the top row and the
        // second in the bottom row.
        assertEquals("TRĂNG", row(win.topRow));
        assertEquals("TRÒN", row(win.bottomRow));
        String praise = ((TextView) win.findViewById(R.id.screen_win_praise)).getText().toString();
        assertTrue(praise, java.util.Arrays.asList(Win.praises).contains(praise));
        assertEquals("+12", ((TextView) win.findViewById(R.id.screen_win_ruby)).getText().toString());

        // The clock is moved 3100 ahead before Next is clicked.
        Robo.advance(3100);
        win.nextButton.performClick();
        MainPlaying next = Robo.follow(MainPlaying.class, 1000);
        GameRun.idle();
        assertEquals("2", next.levelText.getText().toString());
        assertNotNull(next.boardImage.getDrawable());
        assertNotEquals(joined(playing.displayChars), joined(next.displayChars));
        // The new level has one slot per letter of its answer.
        assertEquals(next.answerChars.length, next.answerGrid.answerItems.size());
    }

    @Test
    public void shareSendsTheScreenAsAJpegThroughItsContentUri() throws Exception {
        MainPlaying playing = play();
        playing.shareButton.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The content URI uses the app's file provider authority and a "sharing" path.
        assertEquals("content://vn.galsario.gartetec.fileprovider/sharing/GarteTecAndroid.jpg", uri.toString());
        // The URI path, "/sharing/GarteTecAndroid.jpg", is resolved under the cache directory to
        // find the written file. A file starting with 0xFF 0xD8, the JPEG start-of-image marker,
        // proves it was saved as a JPEG.
        try (InputStream in = new java.io.FileInputStream(new java.io.File(app.getCacheDir(), uri.getPath()))) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void backSavesTheLevelAndOpensTheMenu() {
        // A stored "3" makes Play open level 3.
        app.getSharedPreferences(PrefKeys.PREFS_NAME, 0).edit().putString("level_data", "3").commit();
        MainPlaying playing = play();
        assertEquals("3", playing.levelText.getText().toString());
        // The preferences are cleared after the level opens, so a "3" found later can only have
        // been written by the back button.
        app.getSharedPreferences(PrefKeys.PREFS_NAME, 0).edit().clear().commit();
        playing.backButton.performClick();
        assertTrue(playing.isFinishing());
        Robo.follow(MainMenu.class, 1000);
        assertEquals("3", app.getSharedPreferences(PrefKeys.PREFS_NAME, 0).getString("level_data", ""));
        assertEquals(3, AppUtils.getStoredIndex(app));
    }

    /** The play screen left for the menu releases its click sound. */
    @Test
    public void aPlayingScreenLeftForTheMenuReleasesItsClickSound() {
        Robo.launch(MainMenu.class, new Intent(app, MainMenu.class)).playButton.performClick();
        // The screen is built from the started intent with a controller, so the test can drive
        // pause, stop and destroy itself.
        ActivityController<MainPlaying> screen = Robolectric.buildActivity(MainPlaying.class, Robo.nextStarted(2000)).setup();
        screen.get().backButton.performClick();
        screen.pause().stop().destroy();
        // ShadowMediaPlayer reports END once the player has been released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.get().clickSound).getState());
    }
}
