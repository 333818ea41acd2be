/*
 * Holds what the SDK's start needs and owns one InitTimer that points back at it.
 */
package app.offline;

import app.gartetec.ui.NoOpTrigger;
import vn.galsario.gartetec.GarteTecApp;

/**
 * The SDK's start state, made by FenreRiaSdk.setUp: MultiCallback 7 marks it initialized and
 * tells readyNotifier (the SdkReadyCallback) once the install id and the advertising id are
 * stored. Once started, each foreground restarts the timer (LifecycleAction 1) and each
 * background stops it.
 */
public final class SdkInitializer {
    public final GarteTecApp app;
    public final SdkConfig config;
    public final SdkReadyListener readyNotifier;
    public final InitTimer timer;
    /**
     * volatile, so a write made on one thread is seen by readers on another, such as the timeout's
     * log line on the main thread.
     */
    public volatile boolean initialized;
    public boolean started;

    public SdkInitializer(GarteTecApp app, SdkConfig config, SdkReadyListener readyNotifier) {
        this.app = app;
        this.config = config;
        this.readyNotifier = readyNotifier;
        // InitTimer only stores this reference, so the timer can be built before the other fields
        // are read.
        this.timer = new InitTimer(this);
    }

    /** The application's entry point: sets the SDK up once (see FenreRiaSdk.initialize). */
    public static void initialize(GarteTecApp app, SdkConfig config, NoOpTrigger listener) {
        FenreRiaSdk.initialize(app, config, listener);
    }
}
