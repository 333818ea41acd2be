package app.support;

import com.fenreria.sdk.StatEvent;

/**
 * Takes the SDK's stat events. The program keeps no address to upload them to and no stats are
 * switched on, so they are dropped.
 */
public final class StatReporter {
    private StatReporter() {
    }

    public static void report(StatEvent[] events) {
    }
}
