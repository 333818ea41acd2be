/*
 * A single path for the SDK's debug output, so every log line goes through Log.d.
 */
package app.offline;

import android.util.Log;

/** The SDK's log line: tag and message at debug level. */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
