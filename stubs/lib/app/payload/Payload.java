// Stand-in for Room's SupportSQLiteQuery (the query text): only the member MultiRoleHandler implements.
package app.payload;

public interface Payload {
    String getValue();
}
