// Stand-in for AndroidX lifecycle's Lifecycle: OfflineStore only names its Event type.
package androidx.lifecycle;

public abstract class Lifecycle {
    public enum Event {
    }
}
