// Stand-in for Play services' TaskExecutors direct executor: runs each task at once.
package tasks;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
