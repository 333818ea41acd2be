// Stand-in for WorkManager's internals (the WorkProgress insert adapter): only what BridgeTask calls.
package model;

public class ProgressInsertAdapter {
    public void insert(ProgressEntry entry) {
    }
}
