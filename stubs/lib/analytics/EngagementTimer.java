// Stand-in for Firebase measurement's engagement timer: only what BackgroundTask (id 25) names.
package analytics;

public class EngagementTimer {
    public void cancel() {
    }
}
