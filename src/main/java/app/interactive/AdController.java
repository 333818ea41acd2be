package app.interactive;

import android.content.Context;

import app.listeners.Payload;

/**
 * Drives one InteractiveAdView: set a listener, load, toggle visibility, destroy.
 */
public interface AdController {
    void setListener(Payload listener);

    void load(Context context, String adUnitId, boolean isWidget);

    void setVisibility(int visibility);

    void destroy();
}
