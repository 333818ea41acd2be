// Stand-in for Firebase measurement's app-to-background task: only what BackgroundTask (id 25) names.
package analytics;

import com.google.android.gms.internal.ads.cF;

public class BackgroundTransition {
    public cF tracker;
    public long engagementTime;
    public long eventTime;
}
