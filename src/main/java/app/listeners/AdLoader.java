package app.listeners;

import app.offline.Logger;

import java.util.HashMap;

public final class AdLoader {
    public static final HashMap registry;

    public final OfflineManager loadState;

    static {
        registry = new HashMap<>();
    }

    public AdLoader() {

        this.loadState = new OfflineManager(0);
    }

    public final void requestLoad() {
        OfflineManager state = this.loadState;

        // Locking the shared state makes the running check and startLoad() happen together, so two
        // concurrent calls cannot both pass the check.
        synchronized (state) {
            // The timestamp is taken only for a load that starts, not for a skipped request.
            if (!state.running) {
                state.delay = System.currentTimeMillis();
                state.startLoad();
                return;
            }

            Logger.log("RewardedVideoAd", "loadAd, is loading, skip.");
            return;
        }

    }

}
