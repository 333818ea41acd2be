// Stand-in for Play services' Task (zzw): only what FenreriaUtils and AppSetHelper name. No job runs it, so it does
// not complete here: it holds no result and does not tell its listeners (i5).
package tasks;

import com.google.android.gms.internal.ads.i5;

public class PendingTask {
    public final i5 listeners = new i5();
    public boolean canceled;

    public boolean isComplete() {
        return false;
    }

    public boolean isSuccessful() {
        return false;
    }

    public Object getResult() {
        return null;
    }

    public Exception getException() {
        return null;
    }

    public void setResult(Object value) {
    }

    public void flushIfComplete() {
    }
}
