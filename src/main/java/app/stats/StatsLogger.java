package app.stats;

/**
 * The SDK's stats log: the disk store (an OfflineFileStore) and the memory fallback (an
 * AppSetHelper buffer) under one lock. Stats are off until stores are set, and the program keeps
 * no address to upload them to, so flush sends nothing.
 */
public final class StatsLogger {
    /** The stats log's stores and their lock. */
    public static final class Stores {
        public final Object lock = new Object();
        public Object diskStore;
        public Object memoryStore;
    }

    public static Stores stores;

    private StatsLogger() {
    }

    public static boolean isEnabled() {
        return stores != null;
    }

    public static void flush() {
    }
}
