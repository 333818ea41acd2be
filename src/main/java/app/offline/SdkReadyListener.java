/*
 * A single-method callback, so a lambda can serve as the listener.
 */
package app.offline;

/**
 * Hears once that the SDK is ready: FenreRiaSdk.whenReady calls it at once when the SDK is
 * initialized, or queues it until SdkReadyCallback runs the queue.
 */
public interface SdkReadyListener {
    void onReady();
}
