// Stand-in for AndroidX Room's InvalidationTracker: only what BackgroundTask (id 12) names.
package persistence;

import app.database.RoomDatabase;
import app.sqlite.SQLiteStatementHelper;

import collections.IterableMap;

import java.util.concurrent.atomic.AtomicBoolean;

public class TableObserverTracker {
    public RoomDatabase database;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    public IterableMap observers;
    public SQLiteStatementHelper cleanupStatement;

    public boolean ensureInitialized() {
        return false;
    }
}
