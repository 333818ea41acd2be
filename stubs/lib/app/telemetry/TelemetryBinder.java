// Stand-in for Play services' telemetry logging client: MultiRoleHandler only names the type.
package app.telemetry;

import app.remote.ServiceClient;

public class TelemetryBinder extends ServiceClient {
}
