// Stand-in for AndroidX core's ViewCompat: only what BackgroundTask (id 3), AutoScrollTouchListener and
// MultiCallback name. sViewPropertyAnimatorMap is the animator map; postOnAnimation and
// postOnAnimationDelayed run nothing; performReceiveContent hands the payload back, as a view without a
// receiver does.
package androidx.core.view;

import android.view.View;

import java.util.WeakHashMap;

import app.widget.ReceiverView;

public final class ViewCompat {
    public static WeakHashMap sViewPropertyAnimatorMap;

    /**
     * AndroidX would instead post the action to the view so it runs on the next animation frame.
     */
    public static void postOnAnimation(View view, Runnable action) {
    }

    public static void postOnAnimationDelayed(View view, Runnable action, long delayMillis) {
    }

    public static ContentInfoCompat performReceiveContent(ReceiverView view, ContentInfoCompat payload) {
        return payload;
    }
}
