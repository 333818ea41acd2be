// Stand-in for WorkManager's TaskExecutor: OfflineStore only names the type.
package androidx.work.impl.utils.taskexecutor;

public interface TaskExecutor {
}
