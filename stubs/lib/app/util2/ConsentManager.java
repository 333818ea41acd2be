// Stand-in for the consent SDK's (UMP) form loader: start() loads the privacy options form (a
// ConsentFormHolder) into formReference; loadAndShowConsentFormIfRequired reports at once (no consent
// form is required here) to the dismissed listener on the main thread.
package app.util2;

import android.app.Activity;

import app.holder.AdHolder;

import java.util.concurrent.atomic.AtomicReference;

import threading.EventListener;

public final class ConsentManager {
    public final AtomicReference<Object> formReference = new AtomicReference<>();
    public final TaskExecutor executor;

    public ConsentManager(AdHolder appHolder, TaskExecutor executor) {
        this.executor = executor;
    }

    public void start() {
        formReference.set(new ConsentFormHolder());
    }

    public void loadAndShowConsentFormIfRequired(Activity activity, EventListener onDismissed) {
        // Never loads or shows a form, unlike the SDK, which shows one when consent is required.
        MainThreadHandler.handler.post(() -> onDismissed.onEvent(null));
    }
}
