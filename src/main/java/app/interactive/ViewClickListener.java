/*
 * Click listener that HandlerAdController attaches to its ad view, mode 0 on the icon and mode 1
 * on the close view.
 */
package app.interactive;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {

    public final int mode;
    public final HandlerAdController owner;

    public ViewClickListener(HandlerAdController handlerAdController, int mode) {
        this.mode = mode;
        this.owner = handlerAdController;
    }

    @Override
    public final void onClick(View view) {
        // Both branches only call getClass on the owner.
        switch (mode) {
            case 0:
                owner.getClass();
                return;
            default:
                owner.getClass();
                return;
        }
    }
}
