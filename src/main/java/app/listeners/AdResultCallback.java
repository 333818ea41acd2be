/*
 * Ends a failed ad load: while the OfflineManager is running, it clears the running flag, disposes
 * the attempt, unlinks the queued ActionTask and pooled callback, and reports the failure with its
 * timing.
 */
package app.listeners;

import app.consent.SdkRewardedVideo;
import app.holder.AdHolder;
import app.offline.SdkHolder;
import app.offline.FenreRiaSdk;
import app.request.AdResultListener;
import app.support.StatReporter;

import com.fenreria.sdk.RewardVideoLoadResult;
import com.fenreria.sdk.RewardVideoLoadEvent;

public final class AdResultCallback implements AdResultListener {
    public final OfflineManager ad;

    public AdResultCallback(OfflineManager ad) {
        this.ad = ad;
    }

    @Override
    public final void onAdClosed(ErrorInfo error) {
        // Clearing running first turns any later call, and any ActionTask restart of this manager,
        // into a no-op.
        if (ad.running) {
            ad.running = false;
            ad.dispose();
            FenreRiaSdk sdk = SdkHolder.sdk;
            ActionTask task = (ActionTask) ad.lifecycleCallbacks;
            // Removing the task from pendingCallbacks keeps the SDK-ready pass from calling it
            // afterwards.
            sdk.pendingCallbacks.remove(task);
            SharedResources.pool.remove((AdResultCallback) ad.callback);
            AdHolder adHolder = (AdHolder) ad.items;
            if (adHolder != null) {
                ((SdkRewardedVideo) adHolder.value).loading = false;
            }

            if (ad.delay > 0L) {
                // delay holds the start time in milliseconds; a load begun at t and closed at
                // t+1200 reports 1200.
                long elapsed = System.currentTimeMillis() - ad.delay;
                RewardVideoLoadResult stat = new RewardVideoLoadResult(false, error.code, error.message, elapsed);
                com.fenreria.sdk.StatEvent[] events = new com.fenreria.sdk.StatEvent[]{new RewardVideoLoadEvent(stat)};
                StatReporter.report(events);
            }

        }
    }
}
