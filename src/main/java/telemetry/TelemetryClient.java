/*
 * Creates a GoogleApi client for the client telemetry API. A single static descriptor, built once
 * when the class loads from ClientBuilder(0) and B1.e(5, false), is shared by every instance.
 */
package telemetry;

import B1.e;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import android.content.Context;

import com.google.android.gms.internal.ads.ResponseHandler;

public final class TelemetryClient extends GoogleApi {
    public static final ResponseHandler telemetryApi;

    static {
        e connectionConfig = new e(5, false);
        ClientBuilder builder = new ClientBuilder(0);
        telemetryApi = new ResponseHandler("ClientTelemetry.API", builder, connectionConfig);
    }

    public TelemetryClient(Context context) {
        // Every client uses the same shared descriptor, the TelemetryLoggingOptions.zaa options
        // and the default GoogleApi settings.
        super(context, telemetryApi, TelemetryLoggingOptions.zaa, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
