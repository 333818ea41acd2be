// Stand-in for the consent SDK's (UMP) executors: one runs tasks on a background thread (getInstance()),
// the other posts them to the main thread (MainThreadHandler.handler); delegate is the Executor or Handler.
package app.util2;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TaskExecutor implements Executor {
    private static TaskExecutor background;

    public final Object delegate;

    public TaskExecutor(Object delegate) {
        this.delegate = delegate;
    }

    public static synchronized TaskExecutor getInstance() {
        if (background == null) {
            background = new TaskExecutor(Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "UserMessagingPlatform");
                thread.setDaemon(true);
                return thread;
            }));
        }
        return background;
    }

    @Override
    public void execute(Runnable task) {
        if (delegate instanceof Handler) {
            ((Handler) delegate).post(task);
        } else {
            ((Executor) delegate).execute(task);
        }
    }

    public boolean post(Runnable task) {
        execute(task);
        // Always true, unlike Handler.post, which gives false when the looper is exiting.
        return true;
    }
}
