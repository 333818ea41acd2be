// Stand-in for AndroidX WorkManager's ListenableWorker.Result: BackgroundTask (id 23) only names the type.
package work;

public class WorkResult {
}
