// Stand-in for AndroidX core's ViewPropertyAnimatorCompat: only the members that OfflineManager's animator-set
// role calls.
package androidx.core.view;

import android.view.View;

import java.lang.ref.WeakReference;

import ui.animation.AnimatorSetListener;

public final class ViewPropertyAnimatorCompat {
    public WeakReference<View> mView;

    /**
     * These three calls do nothing here, while AndroidX forwards each one to the view's animate()
     * animator when the view is still held.
     */
    public void cancel() {
    }

    public void setDuration(long duration) {
    }

    public void setListener(AnimatorSetListener listener) {
    }
}
