// Stand-in for Room's SupportSQLiteQuery (the query text): only the member MultiRoleHandler implements.
package androidx.sqlite.db;

public interface SupportSQLiteQuery {
    String getSql();
}
