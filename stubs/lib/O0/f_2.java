// Stand-in for Play services' GoogleApi (obfuscated O0.f_2): only what telemetry.TelemetryClient names.
package O0;

import android.content.Context;

public class f_2 {
    public f_2(Context context, Object api, Object options, Object settings) {
    }
}
