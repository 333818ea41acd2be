// Stand-in for AndroidX browser's CustomTabsSession token: a binder made with the session's callback.
package tabs;

import android.os.Binder;

import stubs.CallbackStub;

public class TabsSession extends Binder {
    public TabsSession(CallbackStub callback) {
    }
}
