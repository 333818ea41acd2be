// Stand-in for Play services' task listener entries (one callback and the executor it runs on): only the
// constructors that FenreriaUtils calls.
package tasks;

import java.util.concurrent.Executor;

public final class ListenerEntry {
    public ListenerEntry(Executor executor, SuccessCallback callback) {
    }

    public ListenerEntry(Executor executor, FailureCallback callback) {
    }

    public ListenerEntry(Executor executor, CancelCallback callback) {
    }
}
