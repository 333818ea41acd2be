/*
 * Gives access to the underlying SQLite database and its write-ahead logging setting, and is
 * closeable.
 */
package app.settings;

import app.sqlite.SqliteDatabase;

import java.io.Closeable;

public interface SupportSqliteHelper extends Closeable {
    SqliteDatabase getSupportDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
