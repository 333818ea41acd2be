// Stand-in for WorkManager's internals (WorkSpecDao): h() finds a WorkSpec by id.
package model;

public class WorkSpecDao {
    public WorkSpecEntry h(String id) {
        return null;
    }
}
