// Stand-in for WorkManager's generated delete statement: only the members AppSetHelper calls.
package app.work.model;

import androidx.work.impl.WorkDatabase_Impl;
import app.sqlite.SQLiteStatementHelper;

public final class WorkSpecDao {
    public WorkSpecDao(WorkDatabase_Impl database, int kind) {
    }

    public SQLiteStatementHelper acquire() {
        return new SQLiteStatementHelper();
    }

    public void release(SQLiteStatementHelper statement) {
    }
}
