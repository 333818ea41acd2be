/*
 * Entry point for the SDK's stat events. Each call opens or reuses the stats log for the SDK's
 * app, then queues one DiskLogWorker for the batch on a single-thread executor. Batches are
 * therefore written in call order.
 */
package app.support;

import android.content.Context;

import app.offline.SdkHolder;
import app.stats.StatsLogger;

import com.fenreria.sdk.DiskLogWorker;
import com.fenreria.sdk.StatEvent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Takes the SDK's stat events: they are written to the stats log (StatsLogger, opened with the
 * SDK's app on first use) by DiskLogWorker 0, one at a time in their order on its own thread.
 * Before the SDK has its app, events are dropped.
 */
public final class StatReporter {
    /**
     * A single thread, so two batches are never written at the same time.
     */
    private static final ExecutorService writer = Executors.newSingleThreadExecutor();

    private StatReporter() {
    }

    public static void report(StatEvent[] events) {
        Context app = SdkHolder.sdk.app;
        // Events that arrive before SdkHolder.sdk.app is set are lost, not queued.
        if (app == null) {
            return;
        }
        // init runs on the caller's thread before queuing, so the stores exist by the time the
        // worker starts.
        StatsLogger.init(app);
        writer.execute(new DiskLogWorker(events, 0));
    }
}
