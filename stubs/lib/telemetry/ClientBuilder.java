// Stand-in for Play services' telemetry client builder: only what telemetry.TelemetryClient names.
package telemetry;

public class ClientBuilder {
    public ClientBuilder(int kind) {
    }
}
