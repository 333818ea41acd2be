// Stand-in for Firebase measurement's event logger (zzik): only what BackgroundTask (id 25) names.
package analytics;

import android.os.Bundle;

public class EventRecorder {
    public void logEvent(long timestamp, Bundle params, String origin, String name) {
    }
}
