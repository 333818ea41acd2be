/*
 * A RelativeLayout that hands every intercepted touch event to a zzau tracker unless touchDisabled
 * is set. The tracker is configured at construction with the given strings. Interception always
 * returns false, so events continue on to the children.
 */
package overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.util.zzau;

public final class TouchInterceptLayout extends RelativeLayout {

    public final zzau touchTracker;
    public boolean touchDisabled;

    public TouchInterceptLayout(Context context, String debugDialog, String afmaVersion, String adUnitId) {
        super(context);
        this.touchTracker = new zzau(context, debugDialog);
        this.touchTracker.zzo(afmaVersion);
        this.touchTracker.zzn(adUnitId);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!this.touchDisabled) {
            this.touchTracker.zzm(event);
        }
        return false;
    }
}
