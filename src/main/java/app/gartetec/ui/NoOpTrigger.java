package app.gartetec.ui;

import app.offline.SdkReadyListener;

/** Listener whose callback does nothing. */
public final class NoOpTrigger implements SdkReadyListener {
    /**
     * Fulfils the listener contract for callers that need one. Readiness triggers no work here.
     */
    @Override
    public void onReady() {
        // Intentionally empty.
    }
}
