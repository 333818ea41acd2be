// Stand-in for Play services' task listener entries (one callback and the executor it runs on): only the
// constructors that FenreriaUtils calls.
package tasks;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

public final class ListenerEntry {
    /**
     * Play services keeps both arguments; these constructors drop them.
     */
    public ListenerEntry(Executor executor, OnSuccessListener callback) {
    }

    public ListenerEntry(Executor executor, OnFailureListener callback) {
    }

    public ListenerEntry(Executor executor, OnCanceledListener callback) {
    }
}
