/*
 * Runs each submitted task later on the main thread by posting it to a Handler on the main Looper,
 * even when the caller is already on that thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable r) {
        mainHandler.post(r);
    }
}
