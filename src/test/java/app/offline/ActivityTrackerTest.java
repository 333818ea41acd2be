/*
 * Checks that the tracker fires background and foreground once per transition, not once per
 * activity.
 */
package app.offline;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void foregroundAndBackgroundFireOncePerTransition() {
        ActivityTracker tracker = new ActivityTracker(RuntimeEnvironment.getApplication());
        // counts[0] counts background notices and counts[1] counts foreground ones.
        final int[] counts = new int[2];
        tracker.lifecycleListeners.add(new LifecycleListener() {
            public void onBackground() { counts[0]++; }
            public void onForeground() { counts[1]++; }
        });
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity second = Robolectric.buildActivity(Activity.class).get();
        tracker.onActivityStarted(first);
        tracker.onActivityStarted(second);
        tracker.onActivityStopped(first);
        // One of the two activities is still started, so there is no background notice yet. The
        // second stop leaves none started and fires it once, while the two starts gave a single
        // foreground notice.
        assertEquals(0, counts[0]);
        tracker.onActivityStopped(second);
        assertEquals(1, counts[0]);
        assertEquals(1, counts[1]);
    }
}
