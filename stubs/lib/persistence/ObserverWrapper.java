// Stand-in for AndroidX Room's InvalidationTracker.ObserverWrapper: BackgroundTask (id 12) only names the type.
package persistence;

public class ObserverWrapper {
}
