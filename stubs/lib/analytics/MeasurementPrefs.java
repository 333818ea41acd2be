// Stand-in for Firebase measurement's preferences (zzfi): only what BackgroundTask (id 25) names.
package analytics;

public class MeasurementPrefs {
    public BooleanPref inBackground = new BooleanPref();

    /** Stand-in for one stored boolean preference. */
    public static class BooleanPref {
        public void set(boolean value) {
        }
    }
}
