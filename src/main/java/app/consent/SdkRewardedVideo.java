/*
 * Links the ruby dialog to the SDK loader: the constructor wires this object into the loader's
 * load state, and start() raises the loading flag before asking for a video.
 */
package app.consent;

import app.holder.AdHolder;
import app.listeners.AdLoader;

/**
 * The SDK's own rewarded video as the ruby dialog uses it (RewardedVideoChoice mode 1): start()
 * asks the SDK's loader for a video; loading is set while a load runs (the SDK clears it when the
 * load fails or times out), ready once the video has loaded.
 */
public final class SdkRewardedVideo {
    public final AdLoader loader;
    public boolean loading = false;
    public boolean ready = false;

    public SdkRewardedVideo(AdLoader loader) {
        this.loader = loader;
        // The SDK's load state reaches this video through its holder (items): ready when a video
        // has loaded, loading cleared when the load fails or times out.
        loader.loadState.items = new AdHolder(this, 1);
    }

    public void start() {
        // The flag is set before requestLoad, so a failure reported during that call is not
        // overwritten back to loading afterwards.
        this.loading = true;
        this.loader.requestLoad();
    }
}
