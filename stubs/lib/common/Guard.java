// Stand-in for Play services' Preconditions: not-null and not-main-thread checks.
package common;

import android.os.Looper;

public final class Guard {
    private Guard() {
    }

    public static void checkNotMainThread(String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static Object checkNotNull(String message, Object value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
