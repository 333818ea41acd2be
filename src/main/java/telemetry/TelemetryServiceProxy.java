/*
 * Binder proxy tied to the client telemetry service interface name, passing 0 to a_2.
 */
package telemetry;

import android.os.IBinder;

import a1.a_2;

public final class TelemetryServiceProxy extends a_2 {
    public TelemetryServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }
}
