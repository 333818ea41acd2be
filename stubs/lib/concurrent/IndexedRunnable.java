// Stand-in for Play services' Tasks.call runnable (kind 12): runs the callable and completes the task.
package concurrent;

import java.util.concurrent.Callable;

import tasks.PendingTask;

public final class IndexedRunnable implements Runnable {
    private final PendingTask task;
    private final Callable callable;

    public IndexedRunnable(int kind, PendingTask task, Callable callable) {
        this.task = task;
        this.callable = callable;
    }

    @Override
    public void run() {
        try {
            task.setResult(callable.call());
        } catch (Exception e) {
            task.setException(e);
        }
    }
}
