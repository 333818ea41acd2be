package app.util.exceptions;

import java.util.concurrent.atomic.AtomicReference;

public final class ExceptionHolder extends AtomicReference {

    /**
     * Adds th without locking. Returns false once takeException has stored the s2.c_2.a marker.
     */
    public final boolean addException(Throwable th) {
        TerminalException terminalException = s2.c_2.a;
        while (true) {
            Throwable th2 = (Throwable) get();
            if (th2 == s2.c_2.a) {
                return false;
            }
            // The first throwable is stored as is. Later ones are combined with the current value
            // through i2.b_2.
            Throwable update = th2 == null ? th : new i2.b_2(th2, th);
            // retries while the value is unchanged; a changed value restarts the merge
            do {
                if (compareAndSet(th2, update)) {
                    return true;
                }
            } while (get() == th2);
        }
    }

    /**
     * Hands back what was collected and leaves the marker behind, so later adds fail. A second
     * call returns the marker itself.
     */
    public final Throwable takeException() {
        TerminalException terminalException = s2.c_2.a;
        Throwable th = (Throwable) get();
        if (th != s2.c_2.a) {
            return (Throwable) getAndSet(s2.c_2.a);
        }
        return th;
    }
}
