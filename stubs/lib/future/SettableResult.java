// Stand-in for WorkManager's internals (SettableFuture): only what BridgeTask calls.
package future;

public class SettableResult {
    public boolean set(Object value) {
        return false;
    }

    public boolean setException(Throwable error) {
        return false;
    }
}
