// Stand-in for WorkManager's generated delete statement: only the members AppSetHelper calls.
package app.work.model;

import androidx.work.impl.WorkDatabase_Impl;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WorkSpecDao {
    public WorkSpecDao(WorkDatabase_Impl database, int kind) {
    }

    public SupportSQLiteStatement acquire() {
        // New each call; Room reuses one statement.
        return new SupportSQLiteStatement();
    }

    public void release(SupportSQLiteStatement statement) {
    }
}
