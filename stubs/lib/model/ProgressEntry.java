// Stand-in for WorkManager's internals (WorkProgress): only the constructor that BridgeTask calls.
package model;

import work.ProgressData;

public class ProgressEntry {
    public ProgressEntry(String workId, ProgressData progress) {
    }
}
