package telemetry;

import B1.e;

import O0.f_2;

import Q0.o_2;

import android.content.Context;

import com.google.android.gms.internal.ads.ResponseHandler;

public final class TelemetryClient extends f_2 {
    public static final ResponseHandler telemetryApi;

    static {
        e connectionConfig = new e(5, false);
        ClientBuilder builder = new ClientBuilder(0);
        telemetryApi = new ResponseHandler("ClientTelemetry.API", builder, connectionConfig);
    }

    public TelemetryClient(Context context) {
        super(context, telemetryApi, o_2.b, O0.e.b);
    }
}
