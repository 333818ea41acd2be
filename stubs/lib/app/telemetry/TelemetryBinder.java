// Stand-in for Play services' telemetry logging client: MultiRoleHandler only names the type.
package app.telemetry;

import clients.BaseClient;

public class TelemetryBinder extends BaseClient {
}
