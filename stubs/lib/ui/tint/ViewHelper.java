// Stand-in for AndroidX core's ViewCompat (postOnAnimationDelayed): only what AutoScrollTouchListener names.
package ui.tint;

import android.view.View;

public final class ViewHelper {
    private ViewHelper() {
    }

    public static void postDelayed(View view, Runnable action, long delayMillis) {
    }
}
