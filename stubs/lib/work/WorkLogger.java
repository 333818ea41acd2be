// Stand-in for WorkManager's internals (Logger): only what BridgeTask calls.
package work;

public class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
    }

    public void warning(String tag, String message) {
    }

    public void error(String tag, String message, Throwable error) {
    }
}
