// Stand-in for the consent SDK's (UMP) main-thread utility, inlined by MenuClickListener: the executor
// that posts to the main thread, and the main-thread check.
package app.util2;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler {
    public static final TaskExecutor handler = new TaskExecutor(new Handler(Looper.getMainLooper()));

    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be called from the main thread.");
        }
    }
}
