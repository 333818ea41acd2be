// Stand-in for AndroidX WorkManager's Worker: only what BackgroundTask (id 23) names (doWork, and r, the
// SettableFuture that receives the work's result).
package androidx.work;

import androidx.work.ListenableWorker.Result;
import androidx.work.impl.utils.futures.SettableFuture;

public class Worker {
    public SettableFuture r;

    /**
     * Null here, while WorkManager leaves doWork abstract.
     */
    public Result doWork() {
        return null;
    }
}
