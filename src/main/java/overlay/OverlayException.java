/*
 * Checked exception carrying a message and optionally a cause.
 */
package overlay;

public final class OverlayException extends Exception {

    public OverlayException(String msg) {
        super(msg);
    }
    
    public OverlayException(String msg, Exception e) {
        super(msg, e);
    }
}
