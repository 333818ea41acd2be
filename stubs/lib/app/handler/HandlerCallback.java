// Stand-in for a library Handler.Callback (kind 5 of MultiRoleHandler): handles no message.
package app.handler;

import android.os.Handler;
import android.os.Message;

public class HandlerCallback implements Handler.Callback {
    public HandlerCallback(Object owner) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
