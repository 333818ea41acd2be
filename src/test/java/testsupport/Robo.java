/*
 * Helpers that combine Robolectric's paused main looper with real background threads. waitFor
 * alternates looper clock steps with short real sleeps, so network and executor threads make
 * progress while posted main-thread work runs. nextStarted, launch and follow turn the activity
 * starts the program requests into built, resumed screens.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Waits and screen changes as a device does them: the main looper runs while real threads work. */
public final class Robo {
    private Robo() {
    }

    /** Runs the main looper (and its clock) in 50 ms steps until the condition holds; fails after timeoutMs. */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) {
        // The deadline is wall-clock time, yet each pass moves the looper clock 50 ms while
        // sleeping only 10 ms. A 2000 ms timeout therefore allows about 200 passes, or roughly 10
        // s of looper time.
        long end = System.currentTimeMillis() + timeoutMs;
        // The condition is checked first, so one that already holds returns after a single idle,
        // with the clock unmoved.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                Assert.fail("condition not met in " + timeoutMs + " ms");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes an assertion error, failing the test instead of continuing
                // with an unmet condition.
                throw new AssertionError(e);
            }
        }
        // Runs the tasks already due without moving the clock, so work posted alongside whatever
        // made the condition true runs before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's clock forward by ms. */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The next activity that the program started, as an Intent, waiting up to timeoutMs for it. */
    public static Intent nextStarted(long timeoutMs) {
        Intent[] next = new Intent[1];
        // A lambda can't assign a local, so the intent is kept in a one-element array. Each poll
        // removes one started intent, so callers see starts one at a time and in order.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, timeoutMs);
        return next[0];
    }

    /** Starts the activity that the intent names, as Android would (create, start, resume, visible). */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Follows the program to the next screen that it starts, which must be of the given type. */
    public static <T extends Activity> T follow(Class<T> type, long timeoutMs) {
        Intent intent = nextStarted(timeoutMs);
        Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        // The next started intent is consumed even when it names another class, and the assertion
        // then fails the test.
        return launch(type, intent);
    }
}
