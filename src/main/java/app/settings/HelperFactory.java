/*
 * Creates a SupportSqliteHelper from a database configuration.
 */
package app.settings;

import app.configuration.DatabaseConfiguration;

public interface HelperFactory {
    public SupportSqliteHelper openHelper(DatabaseConfiguration configuration);
}
