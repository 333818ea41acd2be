// Stand-in for Play services' Task (zzw): a result, an exception or a cancel, and the listeners
// that hear it once it is complete.
package tasks;

import com.google.android.gms.internal.ads.i5;

public class PendingTask {
    public final i5 listeners = new i5();
    public boolean canceled;
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public void setResult(Object value) {
        synchronized (this) {
            result = value;
            complete = true;
        }
        flushIfComplete();
    }

    public void setException(Exception error) {
        synchronized (this) {
            exception = error;
            complete = true;
        }
        flushIfComplete();
    }

    public void flushIfComplete() {
        if (isComplete()) {
            listeners.a(this);
        }
    }
}
