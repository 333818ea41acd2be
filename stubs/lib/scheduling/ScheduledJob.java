// Stand-in for a library job runnable target: only what BackgroundTask (id 21) names.
package scheduling;

public class ScheduledJob {
    public void runJob() {
    }
}
