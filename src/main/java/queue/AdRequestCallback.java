/*
 * QueuedAdFetch implements both methods and ignores an answer that comes after its request has
 * left the active list.
 */
package queue;

import app.listeners.ErrorInfo;

import com.fenreria.sdk.AdvertStat;

/**
 * Hears how one fetch from the ad host ended (the fetcher role of MultiRoleHandler): an ad with a
 * video, or the error that stands for a failed or unusable answer.
 */
public interface AdRequestCallback {
    void onAdLoaded(AdvertStat ad);

    void onAdLoadFailed(ErrorInfo error);
}
