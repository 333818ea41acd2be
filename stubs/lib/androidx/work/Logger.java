// Stand-in for WorkManager's internals (Logger): only what BridgeTask calls.
package androidx.work;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    /**
     * These write nothing here, while WorkManager's logger passes messages to android.util.Log by
     * level.
     */
    public void debug(String tag, String message) {
    }

    public void warning(String tag, String message) {
    }

    public void error(String tag, String message, Throwable error) {
    }
}
