// Stand-in for WorkManager's SerialExecutor: execute() hands the task on to the wrapped executor.
package serial;

import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    private final Executor executor;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
