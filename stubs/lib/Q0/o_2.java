// Stand-in for Play services' telemetry API options (obfuscated Q0.o_2): only what telemetry.TelemetryClient names.
package Q0;

public class o_2 {
    public static final o_2 b = new o_2();
}
