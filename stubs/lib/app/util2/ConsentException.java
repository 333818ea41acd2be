// Stand-in for the consent SDK's (UMP) internal error with a FormError code.
package app.util2;

import app.listeners.ErrorInfo;

public final class ConsentException extends Exception {
    public final int code;

    public ConsentException(int code, String message) {
        super(message);
        this.code = code;
    }

    /** The FormError that a failure listener receives (BackgroundTask id 18). */
    public ErrorInfo toFormError() {
        return new ErrorInfo(code, getMessage());
    }
}
