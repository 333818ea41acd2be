// Stand-in for Play services' telemetry logging client: MultiRoleHandler only names the type.
package app.telemetry;

import com.google.android.gms.common.internal.GmsClient;

public class TelemetryBinder extends GmsClient {
}
