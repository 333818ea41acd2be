// Stand-in for Firebase measurement's stored long preference: only what BackgroundTask (id 26) names.
package analytics;

public class LongPref {
    public long get() {
        return 0L;
    }

    public void set(long value) {
    }
}
