// Stand-in for WorkManager's TaskExecutor: OfflineStore only names the type.
package taskexecutor;

public interface TaskExecutor {
}
