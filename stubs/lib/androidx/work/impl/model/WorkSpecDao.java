// Stand-in for WorkManager's internals (WorkSpecDao): getWorkSpec() finds a WorkSpec by id.
package androidx.work.impl.model;

public class WorkSpecDao {
    /**
     * Always null here, while Room's DAO looks the row up.
     */
    public WorkSpec getWorkSpec(String id) {
        return null;
    }
}
