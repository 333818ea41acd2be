// Stand-in for WorkManager's SerialExecutor: execute() hands the task on to the wrapped executor.
package androidx.work.impl.utils;

import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    private final Executor mBackingExecutor;

    public SerialExecutor(Executor executor) {
        this.mBackingExecutor = executor;
    }

    @Override
    public void execute(Runnable command) {
        // There is no queue, so tasks can overlap, unlike WorkManager's executor, which runs them
        // one at a time.
        mBackingExecutor.execute(command);
    }
}
