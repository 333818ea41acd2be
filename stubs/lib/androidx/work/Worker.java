// Stand-in for AndroidX WorkManager's Worker: only what BackgroundTask (id 23) names.
package androidx.work;

import work.WorkResult;

public class Worker {
    public Future r;

    public WorkResult doWork() {
        return null;
    }

    /** Stand-in for the SettableFuture that receives the work's result. */
    public static class Future {
        public void complete(WorkResult result) {
        }

        public void fail(Throwable error) {
        }
    }
}
