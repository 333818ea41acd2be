// Stand-in for a Play services pending job: BackgroundTask only names the type in a constructor.
package stats;

public class PendingJob {
}
