// Stand-in for AndroidX lifecycle's LifecycleRegistry: only the constructor OfflineStore calls.
package androidx.lifecycle;

public class LifecycleRegistry {
    public LifecycleRegistry(LifecycleOwner owner) {
    }
}
