// Stand-in for WorkManager's SystemIdInfo row: only the constructor AppSetHelper calls.
package androidx.work.impl.model;

public final class SystemIdInfo {
    public SystemIdInfo(String workSpecId, int systemId) {
    }
}
