// Stand-in for Play services' TaskExecutors: DIRECT runs on the calling thread.
package tasks;

public final class ExecutorHolder {
    public static final DirectExecutor DIRECT = new DirectExecutor();
}
