// Stand-in for AndroidX WorkManager's Worker: only what BackgroundTask (id 23) names (doWork, and r, the
// SettableFuture that receives the work's result).
package androidx.work;

import future.SettableResult;

import work.WorkResult;

public class Worker {
    public SettableResult r;

    public WorkResult doWork() {
        return null;
    }
}
