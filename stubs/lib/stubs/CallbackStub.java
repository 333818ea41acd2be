// Stand-in for AndroidX browser's ICustomTabsCallback.Stub (merged under a kind): a binder that the
// browser would call back.
package stubs;

import android.os.Binder;

public class CallbackStub extends Binder {
    public CallbackStub(int kind, boolean unused) {
    }
}
