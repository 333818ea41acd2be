/*
 * Handles touches in one of two ways chosen by the type code. Type 0 forwards every motion event
 * to the zzs owner's F3 when one is present. Any other type controls a ListPopup's delayed resize
 * runnable: a press inside the bounds of the showing popup schedules it after 250 ms, and a
 * release cancels it. The listener always returns false, so it never consumes the event.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.internal.ads.F3;

import widget.ListPopup;

public final class PopupTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object target;

    public PopupTouchListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action;
        switch (this.type) {
            case 0:
                F3 signals = ((zzs) this.target).t;
                if (signals != null) {
                    signals.b.zzk(motionEvent);
                }
                return false;
            default:
                action = motionEvent.getAction();
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                ListPopup listPopup = (ListPopup) this.target;
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP; the coordinates are relative to the
                // touched view and truncated to int before the bounds check.
                if (action == 0) {
                    PopupWindow popupWindow = listPopup.popup;
                    if (popupWindow != null && popupWindow.isShowing() && x >= 0 && x < listPopup.popup.getWidth() && y >= 0 && y < listPopup.popup.getHeight()) {
                        listPopup.handler.postDelayed(listPopup.resizeRunnable, 250);
                        return false;
                    }
                }
                if (action == 1) {
                    listPopup.handler.removeCallbacks(listPopup.resizeRunnable);
                }
                return false;
        }
    }
}
