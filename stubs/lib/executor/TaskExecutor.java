// Stand-in for AndroidX arch core's ArchTaskExecutor: only what BackgroundTask (id 16) names.
package executor;

public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    public Object delegate = new Object();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }
}
