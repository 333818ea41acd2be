// Stand-in for Firebase measurement's session tracker (zzkp): only what BackgroundTask (id 25) names.
package analytics;

import com.google.android.gms.internal.ads.c1_2;

public class SessionTracker {
    public MeasurementHost host;
    public c1_2 engagement;

    public void ensureWorkerThread() {
    }
}
