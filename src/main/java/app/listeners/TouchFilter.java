package app.listeners;

import android.view.MotionEvent;
import android.view.View;

/** Consumes ACTION_OUTSIDE touches in mode 0 and every touch otherwise. */
public final class TouchFilter implements View.OnTouchListener {
    public final int mode;

    public TouchFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                // Returning false lets every other touch reach the view.
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            default:
                return true;
        }
    }
}
