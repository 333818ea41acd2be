// Stand-in for Play services' TaskCompletionSource: only what AppSetHelper and AssetCache name (its task).
package com.google.android.gms.tasks;

import tasks.PendingTask;

public class TaskCompletionSource {
    public final PendingTask task = new PendingTask();
}
