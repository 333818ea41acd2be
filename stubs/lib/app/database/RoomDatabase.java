// Stand-in for Room's RoomDatabase: only the members AppSetHelper calls.
package app.database;

import android.database.Cursor;

public abstract class RoomDatabase {
    public void assertNotSuspendingTransaction() {
    }

    public void beginTransaction() {
    }

    public void setTransactionSuccessful() {
    }

    public void endTransaction() {
    }

    public Cursor query(RoomSQLiteQuery query) {
        return null;
    }
}
