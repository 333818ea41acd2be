/*
 * Wraps the Throwable of a failed result. Two failures are equal when Checks.areEqual holds for
 * their exceptions. The hash is the exception's own hash.
 */
package app.result;

import java.io.Serializable;

import reflect.Checks;

/**
 * Holds the exception of a failed result.
 */
public final class Failure implements Serializable {

    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Failure
            && Checks.areEqual(exception, ((Failure) obj).exception);
    }

    @Override
    public int hashCode() {
        return exception.hashCode();
    }
}
