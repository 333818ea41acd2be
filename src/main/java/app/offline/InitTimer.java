/*
 * The state field, not the disposables, decides whether start() may arm a new timer.
 */
package app.offline;

import java.util.concurrent.TimeUnit;

import app.listeners.MultiCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The initializer's timeout: start() arms it (state 1) unless it is already armed or has run out;
 * the timer's tick comes back through MultiCallback, which clears pending and calls onTimeout()
 * (state 2). Going to the background (LifecycleAction 1) disarms it (state 0, disposable
 * disposed).
 */
public final class InitTimer {
    public static final long TIMEOUT_SECONDS = 30L;

    public final SdkInitializer initializer;
    public int state;
    public Disposable disposable;
    public Disposable pending;

    public InitTimer(SdkInitializer initializer) {
        this.initializer = initializer;
    }

    public void start() {
        // Only state 0 arms a timer: state 1 already has one running, and state 2 stays expired
        // until a move to the background sets 0.
        if (state != 0) {
            return;
        }
        state = 1;
        pending = Observable.timer(TIMEOUT_SECONDS, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MultiCallback(this, 8));
        // Both fields hold the same subscription: pending is cleared on the tick, while disposable
        // still lets the background step dispose it.
        disposable = pending;
    }

    public void onTimeout() {
        state = 2;
        Logger.log("FenreRia", "initialize timeout, initialized: " + initializer.initialized);
    }
}
