// Stand-in for WorkManager's WorkRequest: only the constructor AppSetHelper calls.
package androidx.work;

public final class WorkRequest {
    public WorkRequest(Object builder) {
    }
}
