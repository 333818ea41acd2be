package overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.util.zzau;

public final class TouchInterceptLayout extends RelativeLayout {

    public final zzau touchTracker;
    public boolean touchDisabled;

    public TouchInterceptLayout(Context context, String videoUrl, String iconUrl, String projectId) {
        super(context);
        this.touchTracker = new zzau(context, videoUrl);
        this.touchTracker.zzo(iconUrl);
        this.touchTracker.zzn(projectId);
    }

    /**
     * Only observes: always returns false so children keep every event; while touchDisabled the
     * tracker sees nothing.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!this.touchDisabled) {
            this.touchTracker.zzm(event);
        }
        return false;
    }
}
