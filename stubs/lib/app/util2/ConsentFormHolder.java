// Stand-in for the consent SDK's (UMP) loaded form: show() opens a plain "Privacy options" dialog; when it
// is closed the dismissed listener is told (no error).
package app.util2;

import android.app.Activity;
import android.app.AlertDialog;

import threading.EventListener;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormHolder {
    /** The load callback not yet answered, and the form's JavaScript bridge (BackgroundTask ids 18, 20). */
    public final AtomicReference<Object> pendingCallback = new AtomicReference<>();
    public Bridge jsBridge;

    /** Stand-in for the form's JavaScript bridge. */
    public static final class Bridge {
        public void dispatch(String event, String json) {
        }
    }

    public void show(Activity activity, EventListener onDismissed) {
        // A native dialog instead of the SDK's web-view form; nothing chosen here is stored.
        new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setMessage("Ads may be requested. You may change your choice here at any time.")
                .setPositiveButton("Close", null)
                .setOnDismissListener(d -> onDismissed.onEvent(null))
                .show();
    }
}
