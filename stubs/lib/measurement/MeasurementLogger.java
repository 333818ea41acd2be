// Stand-in for Firebase Analytics' measurement internals (zzeu, the logger): only the channels that BridgeTask names.
package measurement;

public class MeasurementLogger {
    public static class Channel {
        public void log(String message) {
        }

        public void log(String message, Object value) {
        }
    }

    public final Channel warnChannel = new Channel();
    public final Channel errorChannel = new Channel();
}
