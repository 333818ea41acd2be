// Stand-in for Firebase measurement's upload service (zzlh): only what BackgroundTask (ids 24, 26) names.
package analytics;

public class UploadService {
    public NetworkHelper networkHelper;
    public EventStore store;
    public DataSource dataSource;
    public UploadTimes uploadTimes;
    public EventBatcher batcher;
    public ComponentChecker checker;
    public SessionStore sessions;
    public UploadRunner runner;
    public int expectedComponents;
    public int initializedComponents;
    public boolean initialized;

    public static void verifyStore(EventStore store) {
    }

    /**
     * These getters always return null in this stub, while Firebase measurement's service hands
     * back its live components.
     */
    public Scheduler getScheduler() {
        return null;
    }

    public ConfigHolder getConfigHolder() {
        return null;
    }

    public EventLogger getLogger() {
        return null;
    }

    public Object getClock() {
        return null;
    }

    public void processQueue() {
    }

    /** Stand-in for the measurement worker scheduler. */
    public static class Scheduler {
        public void checkThread() {
        }
    }
}
