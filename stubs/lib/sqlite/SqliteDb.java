// Stand-in for AndroidX sqlite's FrameworkSQLiteDatabase: only what BackgroundTask (id 12) names.
package sqlite;

public class SqliteDb {
    public Object delegate;

    public void beginTransaction() {
    }

    public void setTransactionSuccessful() {
    }

    public void endTransaction() {
    }
}
