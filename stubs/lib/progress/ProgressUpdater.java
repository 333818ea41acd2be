// Stand-in for WorkManager's internals (WorkProgressUpdater): only the members that BridgeTask names.
package progress;

import androidx.work.impl.WorkDatabase;

public class ProgressUpdater {
    public static final String TAG = "WorkProgressUpdater";
    public WorkDatabase database;
}
