/*
 * Lets an activity display its window over the lock screen.
 */
package overlay;

import android.app.Activity;

public abstract class WindowFlags {

    public static void showOverLockScreen(Activity activity) {
        activity.setShowWhenLocked(true);
    }
}
