/*
 * Feeds one fetch's answer back to the queue: both paths first call finish, which frees the active
 * slot and asks the queue to look again. They act on the answer only when it still belongs to the
 * request.
 */
package queue;

import app.listeners.ErrorInfo;
import app.offline.Logger;

import com.fenreria.sdk.AdvertStat;

import java.util.LinkedList;

/**
 * The fetch of one queued request (QueuedAd.request; MessageHandler what 6 drops it by this
 * object). Its answer takes it off the queue's active list: a failure goes to the request's
 * AdResultCallback; an ad joins the queue's loaded ads and is handed to the request.
 */
public final class QueuedAdFetch implements AdRequestCallback {
    public final AdQueueManager manager;
    public final QueuedAd queuedAd;

    public QueuedAdFetch(AdQueueManager manager, QueuedAd queuedAd) {
        this.manager = manager;
        this.queuedAd = queuedAd;
    }

    /** False once what 6 dropped this request: its late answer is then ignored. */
    private boolean finish() {
        queuedAd.holder = null;
        boolean active = manager.activeAds.remove(queuedAd);
        manager.update();
        // A request dropped from activeAds gives remove false, so its late answer is ignored,
        // though update is still posted; a newer fetch for the same request fails the identity
        // test.
        return active && queuedAd.request == this;
    }

    @Override
    public void onAdLoadFailed(ErrorInfo error) {
        if (!finish()) {
            return;
        }
        Logger.log(manager.tag, "load failed: " + error);
        queuedAd.callback.onAdClosed(error);
    }

    @Override
    public void onAdLoaded(AdvertStat ad) {
        if (!finish()) {
            return;
        }
        Logger.log(manager.tag, "loaded, sid=" + ad.getSessionId());
        ((LinkedList) manager.loadQueue.queued).add(ad);
        // The ad joins the loaded list before deliver, which ends the request's load and marks its
        // video ready.
        manager.deliver(queuedAd);
    }
}
