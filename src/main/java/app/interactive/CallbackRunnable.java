package app.interactive;

import com.fenreria.sdk.interactive.InteractiveAdView;

import app.listeners.ErrorInfo;
import app.listeners.Payload;

public final class CallbackRunnable implements Runnable {
    public final int mode;

    public final Payload target;
    public final ErrorInfo callback;

    public CallbackRunnable(Payload payload, ErrorInfo listener, int i) {
        this.mode = i;
        this.target = payload;
        this.callback = listener;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((Payload) ((InteractiveAdView) target.view).s).onSuccess(callback);
                return;
            default:
                ((Payload) ((InteractiveAdView) target.view).s).onError(callback);
                return;
        }
    }
}
