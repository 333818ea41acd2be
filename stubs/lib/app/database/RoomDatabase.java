// Stand-in for Room's RoomDatabase: only the members AppSetHelper and BackgroundTask (id 12, through
// persistence.TableObserverTracker) use.
package app.database;

import android.database.Cursor;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import sqlite.SqliteDb;

public abstract class RoomDatabase {
    public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();
    public OpenHelper openHelper;
    public boolean writeAheadLogging;

    public void assertNotSuspendingTransaction() {
    }

    public void beginTransaction() {
    }

    public void setTransactionSuccessful() {
    }

    public void endTransaction() {
    }

    public Cursor query(Object query) {
        return null;
    }

    /** Stand-in for Room's SupportSQLiteOpenHelper. */
    public static class OpenHelper {
        public SqliteDb getDatabase() {
            return null;
        }
    }
}
