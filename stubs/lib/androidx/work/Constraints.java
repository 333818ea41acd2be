// Stand-in for WorkManager's Constraints: only the fields AppSetHelper reads.
package androidx.work;

import java.util.HashSet;
import java.util.Set;

public final class Constraints {
    public static final class ContentUriTriggers {
        public final Set<Object> triggers = new HashSet<Object>();
    }

    public final ContentUriTriggers contentUriTriggers = new ContentUriTriggers();
    public boolean requiresBatteryNotLow;
    public boolean requiresCharging;
    public boolean requiresDeviceIdle;
}
