// Stand-in for Play services' task listener entries: one callback and the executor it runs on.
package tasks;

import java.util.concurrent.Executor;

public final class ListenerEntry {
    public final Executor executor;
    public final Object callback;

    public ListenerEntry(Executor executor, SuccessCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public ListenerEntry(Executor executor, FailureCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public ListenerEntry(Executor executor, CancelCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    /** Calls the callback that fits how the task ended. */
    public void complete(final PendingTask task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (task.canceled) {
                    if (callback instanceof CancelCallback) {
                        ((CancelCallback) callback).onCanceled();
                    }
                } else if (task.isSuccessful()) {
                    if (callback instanceof SuccessCallback) {
                        ((SuccessCallback) callback).onSuccess(task.getResult());
                    }
                } else if (callback instanceof FailureCallback) {
                    ((FailureCallback) callback).onFailure(task.getException());
                }
            }
        });
    }
}
