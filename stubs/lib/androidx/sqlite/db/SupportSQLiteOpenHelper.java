// Stand-in for AndroidX sqlite's SupportSQLiteOpenHelper: only what BackgroundTask (id 12) calls.
package androidx.sqlite.db;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public class SupportSQLiteOpenHelper {
    /**
     * Null here, while the real helper opens and returns a writable database.
     */
    public FrameworkSQLiteDatabase getWritableDatabase() {
        return null;
    }
}
