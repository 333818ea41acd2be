// Stand-in for Room's SupportSQLiteStatement: only the members AppSetHelper and BackgroundTask (id 12) call.
package androidx.sqlite.db;

public final class SupportSQLiteStatement {
    public void bindNull(int index) {
    }

    public void bindString(int index, String value) {
    }

    /**
     * Always 0 here, while the real statement returns the number of rows it changed.
     */
    public int executeUpdateDelete() {
        return 0;
    }
}
