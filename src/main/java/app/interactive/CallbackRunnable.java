/*
 * Runnable that hands a stored ErrorInfo to a listener only when it runs, so a result can be built
 * on one thread and posted to run on another.
 */
package app.interactive;

import com.fenreria.sdk.interactive.InteractiveAdView;

import app.listeners.ErrorInfo;
import app.listeners.InteractiveAdListener;

public final class CallbackRunnable implements Runnable {
    public final int mode;

    public final InteractiveAdListener target;
    public final ErrorInfo info;

    public CallbackRunnable(InteractiveAdListener listener, ErrorInfo info, int mode) {
        this.mode = mode;
        this.target = listener;
        this.info = info;
    }

    @Override
    public final void run() {
        // Mode 0 reports success; any other mode value reports an error, so the constructor's mode
        // argument alone picks the outcome.
        switch (mode) {
            case 0:
                ((InteractiveAdListener) ((InteractiveAdView) target.view).s).onSuccess(info);
                return;
            default:
                ((InteractiveAdListener) ((InteractiveAdView) target.view).s).onError(info);
                return;
        }
    }
}
