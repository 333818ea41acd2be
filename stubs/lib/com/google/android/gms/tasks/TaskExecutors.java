// Stand-in for Play services' TaskExecutors: DIRECT runs on the calling thread.
package com.google.android.gms.tasks;

import tasks.DirectExecutor;

public final class TaskExecutors {
    public static final DirectExecutor DIRECT = new DirectExecutor();
}
