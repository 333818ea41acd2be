/*
 * Throwable with a fixed message whose fillInStackTrace returns itself without recording a stack,
 * so creating one skips stack capture.
 */
package app.util.exceptions;

public final class TerminalException extends Throwable {
    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        return this;
    }

    public TerminalException() {
        super("No further exceptions");
    }
}
