// Stand-in for WorkManager's main-thread executor of WorkManagerTaskExecutor: only the constructor OfflineStore calls.
package executors;

public final class ModeExecutor {
    public ModeExecutor(Object taskExecutor, int kind) {
    }
}
