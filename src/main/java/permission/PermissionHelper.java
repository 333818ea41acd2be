/*
 * Passes the question to the activity, which answers true when the app should explain the
 * permission before asking again.
 */
package permission;

import android.app.Activity;

/** Permission questions that Splash asks. */
public abstract class PermissionHelper {
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
