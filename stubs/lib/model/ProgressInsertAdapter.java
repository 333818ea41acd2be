// Stand-in for WorkManager's internals (the WorkProgress insert adapter): only what BridgeTask calls.
package model;

import androidx.work.impl.model.WorkProgress;

public class ProgressInsertAdapter {
    public void insert(WorkProgress entry) {
    }
}
