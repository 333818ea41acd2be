/*
 * Keeps the view as a plain Object, so the task must cast it back before use.
 */
package app.interactive;

/** Holds an InteractiveAdView for a task reposted on its handler (DispatchRunnable 6). */
public final class InteractiveHolder {
    public final Object view;

    public InteractiveHolder(Object view) {
        this.view = view;
    }
}
