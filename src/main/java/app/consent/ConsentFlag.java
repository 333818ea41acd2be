package app.consent;

import app.holder.AdHolder;
import app.listeners.AdLoader;

/**
 * The SDK's own rewarded video as the ruby dialog uses it (ConsentStatusHolder mode 1): start()
 * asks the SDK's loader (listener) for a video; enabled is set while a load runs (the SDK clears it
 * when the load fails or times out), granted once the video is ready.
 */
public final class ConsentFlag {
    public final AdLoader listener;
    public boolean enabled = false;
    public boolean granted = false;

    public ConsentFlag(AdLoader listener) {
        this.listener = listener;
        // The SDK's load state reaches this flag through its holder (items): granted when a video
        // has loaded, enabled cleared when the load fails or times out.
        listener.loadState.items = new AdHolder(this, 1);
    }

    public void start() {
        this.enabled = true;
        this.listener.requestLoad();
    }
}
