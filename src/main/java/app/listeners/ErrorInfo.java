/*
 * Holds an error code and message. toString prints them for modes 0 and 2 and falls back to
 * Object's default for any other mode.
 */
package app.listeners;

public final class ErrorInfo {

    public int mode;

    public final String message;

    public final int code;

    public ErrorInfo(int code, int mode,  String message) {
        this.mode = 0;
        this.mode = mode;

        this.code = code;
        this.message = message;

    }

    @Override
    public final String toString() {
        int mode = this.mode;

        // For example, code 5 with message x in mode 0 gives "code: 5, message: x".
        switch (mode) {
            case 0:
                return "code: " + this.code + ", message: " + this.message;
            case 1:
            default:
                return super.toString();
            case 2:
                return "code: " + this.code + ", message: " + this.message;
        }
    }

    public ErrorInfo(int code, String message) {
        this.mode = 0;

        this.code = code;
        this.message = message;
    }


}
