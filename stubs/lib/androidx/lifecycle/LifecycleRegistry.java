// Stand-in for AndroidX lifecycle's LifecycleRegistry: the constructor OfflineStore calls and
// handleLifecycleEvent (c) that BackgroundTask (id 17) calls.
package androidx.lifecycle;

public class LifecycleRegistry {
    public LifecycleRegistry(LifecycleOwner owner) {
    }

    /**
     * Changes no state here, while AndroidX moves to the event's state and notifies observers.
     */
    public void c(Lifecycle.Event event) {
    }
}
