// Stand-in for a library Handler callback: only what MessageHandler (kind 5) names.
package helpers;

import android.os.Message;

public class HandlerHelper {
    public void handle(Message message) {
    }
}
