// Stand-in for Play services' base binder proxy (obfuscated a1.a_2): the binder and interface descriptor that
// telemetry.TelemetryServiceProxy passes and MultiRoleHandler reads.
package a1;

import android.os.IBinder;

public class a_2 {
    public final IBinder binder;
    public final String descriptor;

    public a_2(IBinder remote, String descriptor, int kind) {
        this.binder = remote;
        this.descriptor = descriptor;
    }
}
