// Stand-in for AndroidX tracing's TraceCompat: only what DispatchRunnable (kind 2) names.
package app.trace;

public final class Tracing {
    public static void beginSection(String sectionName) {
    }

    public static void endSection() {
    }
}
