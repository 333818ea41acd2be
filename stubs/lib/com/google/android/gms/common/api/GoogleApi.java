// Stand-in for Play services' GoogleApi and its Settings: only what telemetry.TelemetryClient names.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApi {
    public GoogleApi(Context context, Object api, Object options, Settings settings) {
    }

    public static class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();
    }
}
