/*
 * Holds the app, the config loader and a single-thread executor that is created with the runner.
 * The static instance starts null, and isRunning is true only while it is set and its executor has
 * not been shut down.
 */
package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import config.SdkConfigLoader;
import vn.galsario.gartetec.GarteTecApp;

/**
 * The SDK's background runner, made once by FenreRiaSdk.setUp: one thread that takes the SDK's
 * work when the app goes to the background (BackgroundListener).
 */
public final class TaskRunner {
    public static TaskRunner instance;

    public final GarteTecApp app;
    public final SdkConfigLoader configLoader;
    /**
     * One thread, so tasks run one after another in the order they are submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public TaskRunner(GarteTecApp app, SdkConfigLoader configLoader) {
        this.app = app;
        this.configLoader = configLoader;
    }

    public static boolean isRunning() {
        return instance != null && !instance.executor.isShutdown();
    }

    /**
     * Hands on what the runner has collected. The program keeps no address to send it to, so
     * nothing leaves the device.
     */
    public static void flush() {
    }
}
