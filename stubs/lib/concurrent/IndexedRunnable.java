// Stand-in for Play services' Tasks.call runnable (kind 12): only the constructor FenreriaUtils calls; no job
// runs it.
package concurrent;

import java.util.concurrent.Callable;

import tasks.PendingTask;

public final class IndexedRunnable implements Runnable {
    public IndexedRunnable(int kind, PendingTask task, Callable callable) {
    }

    /**
     * Play services would run the callable here and complete the task.
     */
    @Override
    public void run() {
    }
}
