// Stand-in for WorkManager's internals (WorkProgress): only the constructor that BridgeTask calls.
package androidx.work.impl.model;

import androidx.work.Data;

public class WorkProgress {
    public WorkProgress(String workId, Data progress) {
    }
}
