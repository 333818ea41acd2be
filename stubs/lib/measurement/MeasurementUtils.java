// Stand-in for Firebase Analytics' measurement internals (zzlp, utilities): only what BridgeTask names.
package measurement;

import com.google.android.gms.internal.measurement.K_2;

public class MeasurementUtils extends MeasurementComponent {
    public void returnBytes(K_2 callback, byte[] bytes) {
    }
}
