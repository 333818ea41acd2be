// Stand-in for AndroidX core's ViewCompat (postOnAnimation): only what BackgroundTask (id 3) names.
package viewcompat;

import android.view.View;

public final class ViewPoster {
    private ViewPoster() {
    }

    public static void postNextFrame(View view, Runnable action) {
    }
}
