// Stand-in for Play services' GoogleApi.Settings (obfuscated O0.e): only what telemetry.TelemetryClient names.
package O0;

public class e {
    public static final e b = new e();
}
