// Stand-in for WorkManager's TaskExecutor: only the member OfflineStore implements.
package taskexecutor;

public interface TaskExecutor {
    void executeOnTaskThread(Runnable runnable);
}
