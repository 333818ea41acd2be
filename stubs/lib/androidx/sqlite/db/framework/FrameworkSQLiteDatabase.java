// Stand-in for AndroidX sqlite's FrameworkSQLiteDatabase: only what BackgroundTask (id 12) names.
package androidx.sqlite.db.framework;

public class FrameworkSQLiteDatabase {
    public Object mDelegate;

    /**
     * These transaction calls do nothing here, while AndroidX passes them to the wrapped
     * SQLiteDatabase.
     */
    public void beginTransaction() {
    }

    public void setTransactionSuccessful() {
    }

    public void endTransaction() {
    }
}
