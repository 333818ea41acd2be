// Stand-in for AndroidX core's TraceCompat: only what DispatchRunnable (kind 2) names.
package androidx.core.os;

public final class TraceCompat {
    public static void beginSection(String sectionName) {
    }

    public static void endSection() {
    }
}
