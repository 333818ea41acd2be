// Stand-in for Play services' Preconditions: the not-null and not-main-thread checks that FenreriaUtils calls
// and require(), which BackgroundTask (id 26) calls. No job runs them, so they check nothing here.
package common;

public final class Guard {
    /**
     * Play services throws IllegalStateException here on the main thread.
     */
    public static void checkNotMainThread(String message) {
    }

    public static Object checkNotNull(String message, Object value) {
        return value;
    }

    public static Object require(Object reference) {
        return reference;
    }
}
