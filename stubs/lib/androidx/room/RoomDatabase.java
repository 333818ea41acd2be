// Stand-in for Room's RoomDatabase: only the members AppSetHelper and BackgroundTask (id 12, through
// InvalidationTracker) use.
package androidx.room;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class RoomDatabase {
    public final ReentrantReadWriteLock mCloseLock = new ReentrantReadWriteLock();
    public SupportSQLiteOpenHelper mOpenHelper;
    public boolean mWriteAheadLoggingEnabled;

    public void assertNotSuspendingTransaction() {
    }

    public void beginTransaction() {
    }

    public void setTransactionSuccessful() {
    }

    public void endTransaction() {
    }

    /**
     * Null here, while Room runs the query on the open database and returns its cursor.
     */
    public Cursor query(Object query) {
        return null;
    }
}
