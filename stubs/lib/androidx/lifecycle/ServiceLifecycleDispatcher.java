// Stand-in for AndroidX lifecycle's ServiceLifecycleDispatcher: only its DispatchRunnable, which
// OfflineStore posts.
package androidx.lifecycle;

public class ServiceLifecycleDispatcher {
    public static final class DispatchRunnable implements Runnable {
        public DispatchRunnable(LifecycleRegistry registry, Lifecycle.Event event) {
        }

        /**
         * Does nothing here, while AndroidX hands the event to the registry.
         */
        @Override
        public void run() {
        }
    }
}
