// Stand-in for AndroidX arch core's ArchTaskExecutor: only what BackgroundTask (id 16) names.
package androidx.arch.core.executor;

public class ArchTaskExecutor {
    private static final ArchTaskExecutor sInstance = new ArchTaskExecutor();

    public Object mDelegate = new Object();

    public static ArchTaskExecutor getInstance() {
        return sInstance;
    }
}
