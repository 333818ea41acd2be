/*
 * On background, queues a task on the shared TaskRunner's executor if the runner is running, then
 * always flushes it; foreground does nothing.
 */
package app.offline;

import tasks.TaskRunner;

public final class BackgroundListener implements LifecycleListener {
    @Override
    public final void onForeground() {
    }

    @Override
    public final void onBackground() {
        if (TaskRunner.isRunning()) {
            TaskRunner.instance.executor.execute(new androidx.emoji2.text.m_2(1));
        }
        TaskRunner.flush();
    }
}
