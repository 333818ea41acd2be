// Stand-in for WorkManager's internals (WorkSpecDao): h() finds a WorkSpec by id.
package model;

import app.work.model.Payload;

public class WorkSpecDao {
    public Payload h(String id) {
        return null;
    }
}
