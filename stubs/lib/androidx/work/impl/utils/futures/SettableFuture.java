// Stand-in for WorkManager's internals (SettableFuture): only what BridgeTask and BackgroundTask (id 23) call.
package androidx.work.impl.utils.futures;

public class SettableFuture {
    /**
     * Stores nothing and returns false, while the real future completes and returns true on the
     * first set.
     */
    public boolean set(Object value) {
        return false;
    }

    public boolean setException(Throwable error) {
        return false;
    }
}
