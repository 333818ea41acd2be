// Stand-in for a Play services Tasks completion runnable holder: only what BackgroundTask (default id) names.
package locking;

public class GuardedTask {
    public final Object lock = new Object();
    public Object listener;
}
