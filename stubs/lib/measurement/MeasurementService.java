// Stand-in for Firebase Analytics' measurement internals (IMeasurementService): only what BridgeTask names.
package measurement;

import android.os.RemoteException;

public interface MeasurementService {
    byte[] bundle(EventParcel event, String name) throws RemoteException;
}
