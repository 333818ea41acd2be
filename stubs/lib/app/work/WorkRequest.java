// Stand-in for WorkManager's WorkRequest: only the constructor AppSetHelper calls.
package app.work;

public final class WorkRequest {
    public WorkRequest(Object builder) {
    }
}
