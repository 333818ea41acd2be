// Stand-in for AndroidX WorkManager's ListenableWorker, for its Result: BackgroundTask (id 23) only names the type.
package androidx.work;

public class ListenableWorker {
    public static class Result {
    }
}
