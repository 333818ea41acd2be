// Stand-in for Firebase Analytics' measurement internals (zzjz, the service client): only what BridgeTask names.
package measurement;

public class MeasurementServiceClient {
    public MeasurementCore core;
    public MeasurementService service;

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public AppMetadata buildAppMetadata(boolean flag) {
        return new AppMetadata();
    }

    public void runWhenConnected(Runnable task) {
    }

    public void resetIdleTimer() {
    }
}
