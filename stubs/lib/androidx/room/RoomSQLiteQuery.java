// Stand-in for Room's RoomSQLiteQuery: only the members AppSetHelper calls.
package androidx.room;

public final class RoomSQLiteQuery {
    private RoomSQLiteQuery() {
    }

    public static RoomSQLiteQuery acquire(int argumentCount, String sql) {
        return new RoomSQLiteQuery();
    }

    /**
     * The bind calls store nothing here, while Room keeps each argument for the query.
     */
    public void bindNull(int index) {
    }

    public void bindString(int index, String value) {
    }

    public void release() {
    }
}
