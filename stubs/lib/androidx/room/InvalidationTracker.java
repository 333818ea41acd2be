// Stand-in for AndroidX Room's InvalidationTracker (and its ObserverWrapper): only what BackgroundTask (id 12) names.
package androidx.room;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public class InvalidationTracker {
    public RoomDatabase mDatabase;
    public final AtomicBoolean mPendingRefresh = new AtomicBoolean(false);
    public SafeIterableMap mObserverMap;
    public SupportSQLiteStatement mCleanupStatement;

    /**
     * Always false here, while Room returns true once the database is open and the tracker is set
     * up.
     */
    public boolean ensureInitialized() {
        return false;
    }

    /** BackgroundTask (id 12) only names the type. */
    public static class ObserverWrapper {
    }
}
