// Stand-in for Firebase Analytics' measurement internals (zzio, the measurement core): only what BridgeTask names.
package measurement;

import android.content.Context;

public class MeasurementCore {
    public Context context;
    public MeasurementUtils utils;
    public MeasurementLogger logger;

    public MeasurementServiceClient serviceClient() {
        return null;
    }

    public static void ensureReady(MeasurementComponent component) {
    }

    public static void ensureLoggerReady(MeasurementLogger logger) {
    }
}
