/*
 * Holds the one shared OfflineStore, built with argument 0 when this class is first loaded.
 */
package app.offline;

public abstract class TrackerStoreHolder {
    public static final OfflineStore store;
    static {
        store = new OfflineStore(0);
    }
}
