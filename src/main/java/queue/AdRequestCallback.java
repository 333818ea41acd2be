package queue;

import app.listeners.ErrorInfo;

/** Hears that a rewarded-video ad could not be loaded. */
public interface AdRequestCallback {
    void onAdLoadFailed(ErrorInfo error);
}
