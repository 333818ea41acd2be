// Stand-in for AndroidX lifecycle's LifecycleOwner: OfflineStore only names the type.
package androidx.lifecycle;

/**
 * Declares no getLifecycle, which AndroidX requires of every owner.
 */
public interface LifecycleOwner {
}
