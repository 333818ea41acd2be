// Stand-in for Play services' TelemetryLoggingOptions (zaa, the default options, is the library's own
// obfuscated name): only what telemetry.TelemetryClient names.
package com.google.android.gms.common.internal;

public class TelemetryLoggingOptions {
    public static final TelemetryLoggingOptions zaa = new TelemetryLoggingOptions();
}
