// Stand-in for Firebase measurement's zzgd host object: only what BackgroundTask (id 25) names.
package analytics;

public class MeasurementHost {
    public EventLogger logger;
    public MeasurementPrefs prefs;
    public Settings settings;
    public EventRecorder events;

    public static void verifyLogger(EventLogger logger) {
    }

    public static void verifyPrefs(MeasurementPrefs prefs) {
    }

    public static void verifyEvents(EventRecorder events) {
    }

    /** Stand-in for the measurement settings object. */
    public static class Settings {
        public boolean isSuppressed() {
            return false;
        }
    }
}
