/*
 * Runnable that sets a HandlerAdController's ad view to GONE, so the view also gives up its layout
 * space.
 */
package app.tasks;

import android.view.View;

import app.interactive.HandlerAdController;

/** HandlerAdController's hide task (kind 2): hides its ad view. */
public final class HideRunnable implements Runnable {
    /**
     * Held as Object and cast in run, so it must be a HandlerAdController or the task throws
     * ClassCastException.
     */
    public final Object target;
    public final int kind;

    public HideRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((HandlerAdController) target).adView.setVisibility(View.GONE);
    }
}
