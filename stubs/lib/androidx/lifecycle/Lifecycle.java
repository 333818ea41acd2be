// Stand-in for AndroidX lifecycle's Lifecycle: OfflineStore only names its Event type; BackgroundTask (id 17)
// names the Event values ON_PAUSE and ON_STOP.
package androidx.lifecycle;

public abstract class Lifecycle {
    /**
     * Only two of AndroidX's seven events are declared.
     */
    public enum Event {
        ON_PAUSE,
        ON_STOP
    }
}
