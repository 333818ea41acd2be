/*
 * Common contract for interactive ad controllers: the caller sets a listener, loads an ad unit,
 * passes on visibility changes and finally calls destroy to release work that is still pending.
 */
package app.interactive;

import android.content.Context;

import app.listeners.InteractiveAdListener;

public interface AdController {
    void setListener(InteractiveAdListener listener);

    void load(Context context, String adUnitId, boolean isWidget);

    void setVisibility(int visibility);

    void destroy();
}
