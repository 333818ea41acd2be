package vn.galsario.gartetec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
