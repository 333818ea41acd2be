/*
 * Callback receiving an ErrorInfo as an operation's result.
 */
package threading;

import app.listeners.ErrorInfo;

public interface ResultCallback {
    void onResult(ErrorInfo errorInfo);
}
