// Stand-in for Firebase measurement's logger (zzet): only what BackgroundTask (ids 25, 26) names.
package analytics;

public class EventLogger {
    public Channel info = new Channel();
    public Channel error = new Channel();

    /** Stand-in for one log level (zzer). */
    public static class Channel {
        public void log(String message) {
        }

        public void logArgs(Object first, Object second, String message) {
        }
    }
}
