package app.util.exceptions;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

public final class ExceptionHolder extends AtomicReference {

    /**
     * Adds th without locking. Returns false once takeException has stored the
     * ExceptionHelper.TERMINATED marker.
     */
    public final boolean addException(Throwable th) {
        while (true) {
            Throwable th2 = (Throwable) get();
            if (th2 == ExceptionHelper.TERMINATED) {
                return false;
            }
            // The first throwable is stored as is. Later ones are combined with the current value
            // through CompositeException.
            Throwable update = th2 == null ? th : new CompositeException(th2, th);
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
        Throwable th = (Throwable) get();
        if (th != ExceptionHelper.TERMINATED) {
            return (Throwable) getAndSet(ExceptionHelper.TERMINATED);
        }
        return th;
    }
}
