// Stand-in for the consent SDK's (UMP) posted form-dismissed reports of showPrivacyOptionsForm: the
// listener gets the error that the code names (0 no consent information, 1 no valid response yet,
// 2 form not required, 3 form still loading).
package app.util2;

import app.listeners.ErrorInfo;

import threading.EventListener;

public final class ConsentCallbackRunnable implements Runnable {
    private static final String[] MESSAGES = {
            "No consentInformation.",
            "No valid response received yet.",
            "Privacy options form is not required.",
            "Privacy options form is being loading. Please try again later."};

    public final EventListener listener;
    public final int code;

    public ConsentCallbackRunnable(EventListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        listener.onEvent(new ErrorInfo(code, MESSAGES[code]));
    }
}
