/*
 * Exposes one JavaScript entry point to a WebView page and passes each call to the UI thread as a
 * type 0 BridgeTask, which resolves it, checks its permissions and dispatches it.
 */
package com.fenreria.sdk;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.google.android.gms.internal.ads.kd;

import java.lang.ref.WeakReference;

public final class JsBridge {

    /**
     * Weak, so the bridge does not keep its Session alive; once it is collected, calls are
     * dropped.
     */
    public final WeakReference ownerRef;
    public final kd bridge;

    public JsBridge(kd bridge, Session owner) {
        this.bridge = bridge;
        this.ownerRef = new WeakReference(owner);
    }

    @JavascriptInterface
    public void jsbridge(final String payload) {
        final Session owner = (Session) this.ownerRef.get();
        if (owner == null) return;
        final Activity activity = owner.activityRef != null ? (Activity) owner.activityRef.get() : null;
        if (activity != null) {
            activity.runOnUiThread(new BridgeTask(this, owner, activity, payload, 0));
        }
    }
}
