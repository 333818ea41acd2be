/*
 * Stand-in for the old support-v4 library's FragmentActivity: an Activity that has a FragmentManager.
 * e() is getSupportFragmentManager() as the app names it.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private FragmentManager fragmentManager;

    /** getSupportFragmentManager(). */
    public FragmentManager e() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }
}
