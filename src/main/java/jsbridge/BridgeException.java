/*
 * Checked exception for a bridge call payload that cannot be turned into a Message.
 */
package jsbridge;

/** A JavaScript bridge call that cannot be read. */
public final class BridgeException extends Exception {
    public BridgeException(String message) {
        super(message);
    }
}
