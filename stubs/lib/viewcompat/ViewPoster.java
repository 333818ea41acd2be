// Stand-in for AndroidX core's ViewCompat: only what BackgroundTask (id 3), AutoScrollTouchListener and
// MultiCallback name. viewMap is the animator map; postNextFrame (postOnAnimation) and postDelayed
// (postOnAnimationDelayed) run nothing; performReceiveContent hands the payload back, as a view without a
// receiver does.
package viewcompat;

import android.view.View;

import java.util.WeakHashMap;

import app.content.ContentPayload;
import app.widget.ReceiverView;

public final class ViewPoster {
    public static WeakHashMap viewMap;

    public static void postNextFrame(View view, Runnable action) {
    }

    public static void postDelayed(View view, Runnable action, long delayMillis) {
    }

    public static ContentPayload performReceiveContent(ReceiverView view, ContentPayload payload) {
        return payload;
    }
}
