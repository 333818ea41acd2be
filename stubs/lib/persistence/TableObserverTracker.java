// Stand-in for AndroidX Room's InvalidationTracker: only what BackgroundTask (id 12) names.
package persistence;

import android.database.Cursor;

import collections.IterableMap;
import sqlite.SqliteDb;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TableObserverTracker {
    public Database database;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    public IterableMap observers;
    public Statement cleanupStatement;

    public boolean ensureInitialized() {
        return false;
    }

    /** Stand-in for Room's RoomDatabase. */
    public static class Database {
        public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();
        public OpenHelper openHelper;
        public boolean writeAheadLogging;

        public Cursor query(Object query) {
            return null;
        }
    }

    /** Stand-in for Room's SupportSQLiteOpenHelper. */
    public static class OpenHelper {
        public SqliteDb getDatabase() {
            return null;
        }
    }

    /** Stand-in for Room's SupportSQLiteStatement. */
    public static class Statement {
        public int executeUpdate() {
            return 0;
        }
    }
}
