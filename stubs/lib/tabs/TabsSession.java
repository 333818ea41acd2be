// Stand-in for AndroidX browser's CustomTabsSession token: the session's callback binder.
package tabs;

import android.os.Binder;

import stubs.CallbackStub;

public class TabsSession extends Binder {
    public final CallbackStub callback;

    public TabsSession(CallbackStub callback) {
        this.callback = callback;
    }
}
