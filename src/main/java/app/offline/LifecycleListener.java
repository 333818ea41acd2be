/*
 * Pair of callbacks that ActivityTracker invokes when the app enters the foreground or the
 * background.
 */
package app.offline;

public interface LifecycleListener
{

    public abstract void onBackground();

    public abstract void onForeground();
}
