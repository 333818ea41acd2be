package app.interactive;

import com.fenreria.sdk.interactive.InteractiveAdView;

import app.listeners.ErrorInfo;
import app.listeners.Payload;

public final class CallbackRunnable implements Runnable {
    public final int mode;

    public final Payload target;
    public final ErrorInfo info;

    public CallbackRunnable(Payload payload, ErrorInfo info, int mode) {
        this.mode = mode;
        this.target = payload;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((Payload) ((InteractiveAdView) target.view).s).onSuccess(info);
                return;
            default:
                ((Payload) ((InteractiveAdView) target.view).s).onError(info);
                return;
        }
    }
}
