// Stand-in for WorkManager's internals (WorkSpec): only the field that BridgeTask names.
package model;

public class WorkSpecEntry {
    public int state;
}
