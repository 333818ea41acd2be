package vn.galsario.gartetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import app.constants.PrefKeys;

import board.GridItem;

import core.GameState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Robo;

/** Issue 3: values that one screen writes and another reads under what were several names. */
@RunWith(RobolectricTestRunner.class)
public class SharedStateTest {
    @Before
    public void setUp() {
        GameRun.newProcess();
    }

    @Test
    public void theMenusSoundSettingIsTheOneThatPlaySoundsFollow() {
        MainMenu menu = Robo.launch(MainMenu.class, new Intent(RuntimeEnvironment.getApplication(), MainMenu.class));
        menu.playButton.performClick();
        MainPlaying playing = Robo.follow(MainPlaying.class, 2000);
        playing.backButton.performClick();
        assertTrue(playing.clickSound.isPlaying());

        MainMenu back = Robo.follow(MainMenu.class, 2000);
        back.soundButton.performClick();
        back.playButton.performClick();
        MainPlaying again = Robo.follow(MainPlaying.class, 2000);
        again.backButton.performClick();
        assertFalse(again.clickSound.isPlaying());
    }

    @Test
    public void theLevelThatTheWinPathSavesIsTheOneMainPlayingLoadsNext() {
        Application app = RuntimeEnvironment.getApplication();
        GameRun.startToMenu();
        // A player at level 101, whose level comes from the server.
        app.getSharedPreferences(PrefKeys.PREFS_NAME, 0).edit().putString("level_data", "101").commit();
        MainMenu menu = Robo.launch(MainMenu.class, new Intent(app, MainMenu.class));
        menu.playButton.performClick();
        MainPlaying playing = Robo.follow(MainPlaying.class, 2000);
        Robo.waitFor(() -> playing.offerGrid.cells.size() == 14, 10000);
        for (Object letter : playing.answerLetters) {
            for (GridItem cell : playing.offerGrid.cells) {
                if (cell.getVisibility() == View.VISIBLE && cell.getText().toString().equals(letter)) {
                    cell.performClick();
                    break;
                }
            }
        }
        Win win = Robo.follow(Win.class, 5000);
        // The interstitial loaded in play shows first; closing it builds the Win screen.
        ShadowDialog.getLatestDialog().dismiss();
        Robo.advance(3500);
        win.nextButton.performClick();
        MainPlaying next = Robo.follow(MainPlaying.class, 2000);
        assertEquals(102, GameState.currentLevel);
        assertEquals("102", next.levelText.getText().toString());
    }
}
