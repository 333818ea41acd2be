/*
 * Callback handed an ErrorInfo whenever an event fires.
 */
package threading;

import app.listeners.ErrorInfo;

public interface EventListener {
    void onEvent(ErrorInfo ev);
}
