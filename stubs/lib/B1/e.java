// Stand-in for Play services' telemetry connection settings (obfuscated B1.e): only what telemetry.TelemetryClient names.
package B1;

public class e {
    public e(int version, boolean z) {
    }
}
