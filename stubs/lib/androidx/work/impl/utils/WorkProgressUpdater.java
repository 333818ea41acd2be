// Stand-in for WorkManager's internals (WorkProgressUpdater): only the members that BridgeTask names.
package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;

public class WorkProgressUpdater {
    public static final String TAG = "WorkProgressUpdater";
    public WorkDatabase mWorkDatabase;
}
