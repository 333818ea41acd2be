/*
 * Keeps rewarded-video requests in a queue and serves them on the main thread: processRequests
 * either hands a request an ad that is already loaded or starts a fetch, at most one at a time.
 * Each fetch answers through its QueuedAdFetch, which frees the slot, adds a loaded ad to
 * loadQueue.queued and calls deliver. deliver ends the request's load and marks its video ready,
 * and takeLoaded later removes the ad for a show. update and flush post message 4 to the handler,
 * so the queue is looked at again after the current work.
 */
package queue;

import android.os.Looper;

import app.adapter.MultiRoleHandler;
import app.core.AppUtils;
import app.gartetec.ui.MessageHandler;
import app.holder.AdHolder;
import app.consent.SdkRewardedVideo;
import app.listeners.AdResultCallback;
import app.listeners.OfflineManager;
import app.listeners.SharedResources;
import app.offline.Logger;
import app.offline.SdkHolder;
import app.support.StatReporter;

import com.fenreria.sdk.AdvertData;
import com.fenreria.sdk.RewardVideoLoadResult;
import com.fenreria.sdk.RewardVideoLoadEvent;
import com.fenreria.sdk.StatEvent;

import java.util.ArrayList;
import java.util.LinkedList;

import io.reactivex.functions.Action;

/**
 * The SDK's rewarded-video ad queue, run on the main thread by its handler (MessageHandler, the
 * queue kind): requests waiting (requestQueue.queued), the requests being fetched from the ad host
 * (activeAds, one at a time), the loaded ads not yet shown (loadQueue.queued), and the loads
 * (loadQueue.pending, waiting) and preloads (pending) that MessageHandler and the preload role
 * name; this SDK sends none of those.
 */
public class AdQueueManager extends AbstractAdQueueManager {
    /** MessageHandler's kind for the queue (its default branch). */
    public static final int HANDLER_KIND = 6;
    /** MultiRoleHandler's fetcher kind (its default ResultListener branch). */
    public static final int FETCHER_KIND = 3;
    /** Fetches in flight at once. */
    public static final int MAX_ACTIVE = 1;

    /** A list of entries under one field name, as the handler reads it. */
    public static final class Entries {
        /**
         * Both lists are held as Object and cast to LinkedList wherever they are used, so every
         * use must keep that cast; both start empty.
         */
        public final Object queued = new LinkedList();
        public final Object pending = new LinkedList();
    }

    public final Entries requestQueue = new Entries();
    public final Entries loadQueue = new Entries();
    /**
     * Requests whose fetch is in flight: processRequests stops starting fetches once its size
     * reaches MAX_ACTIVE, and QueuedAdFetch removes its request when the answer comes.
     */
    public final ArrayList activeAds = new ArrayList();
    public final ArrayList waiting = new ArrayList();
    public final ArrayList pending = new ArrayList();

    public AdQueueManager(String queueName, Action resolver) {
        super(queueName, resolver);
        // The handler is bound to the main looper whatever thread builds the manager, so its
        // messages are always handled on the main thread.
        this.handler = new MessageHandler(this, Looper.getMainLooper(), HANDLER_KIND);
    }

    /**
     * Serves the queued requests: while an ad is loaded (loadQueue.queued) a request gets it at
     * once; otherwise its fetch starts while a slot is free. A request whose load already ended
     * (its timeout) is dropped; the others wait for their result in SharedResources.pool.
     */
    public static void processRequests(AdQueueManager manager) {
        // Example with requests A and B queued, no loaded ad and nothing active: A is started and
        // moved to activeAds; then B is peeked, the size check returns, and B stays at the head
        // for a later pass.
        LinkedList queued = (LinkedList) manager.requestQueue.queued;
        while (!queued.isEmpty()) {
            // peek, not poll, so a request that has to wait is still at the head when the method
            // returns.
            QueuedAd ad = (QueuedAd) queued.peek();
            if (!ad.callback.ad.running) {
                queued.poll();
                continue;
            }
            // The loaded ad is not taken here: deliver leaves it in loadQueue.queued and only
            // takeLoaded removes it, so every running request is served while one is loaded.
            if (!((LinkedList) manager.loadQueue.queued).isEmpty()) {
                queued.poll();
                manager.deliver(ad);
                continue;
            }
            if (manager.activeAds.size() >= MAX_ACTIVE) {
                return;
            }
            queued.poll();
            // The callback enters the pool before its fetch starts; deliver removes it again.
            SharedResources.pool.add(ad.callback);
            manager.activeAds.add(ad);
            // request is set before the fetch starts, so that QueuedAdFetch.finish can tell
            // whether an answer belongs to the current fetch.
            ad.request = new QueuedAdFetch(manager, ad);
            Logger.log(manager.tag, "loadAd, request.");
            ad.holder = new AdHolder(AppUtils.requestRewardedVideo(ad.queueName,
                    new MultiRoleHandler(ad.request, FETCHER_KIND)), 1);
        }
    }

    /**
     * A loaded ad is there for the request: its load ends (timer, ready wait and pool dropped), its
     * listener (the SdkRewardedVideo in the loader's holder) is told that a video is ready, and the load
     * is reported. A load that already ended (its timeout) is left as it is.
     */
    public void deliver(QueuedAd ad) {
        AdResultCallback callback = ad.callback;
        OfflineManager loader = callback.ad;
        // The pool entry is dropped even when the load has already ended, so no ended request
        // stays in the pool.
        SharedResources.pool.remove(callback);
        if (!loader.running) {
            return;
        }
        // running is cleared first, so a second deliver for the same load returns at the check
        // above.
        loader.running = false;
        loader.dispose();
        SdkHolder.sdk.pendingCallbacks.remove(loader.lifecycleCallbacks);
        AdHolder holder = (AdHolder) loader.items;
        if (holder != null) {
            ((SdkRewardedVideo) holder.value).ready = true;
        }
        // delay holds the load's start time in milliseconds, and 0 means no report; e.g. a start
        // of 1000 and a current time of 3500 report 2500 ms.
        if (loader.delay > 0L) {
            long elapsed = System.currentTimeMillis() - loader.delay;
            StatReporter.report(new StatEvent[]{new RewardVideoLoadEvent(new RewardVideoLoadResult(true, 0, "success", elapsed))});
        }
    }

    /** The next loaded ad, taken for a show; null when none is loaded. */
    public AdvertData takeLoaded() {
        // poll gives null on an empty list, so a caller must check for null before a show.
        return (AdvertData) ((LinkedList) loadQueue.queued).poll();
    }

    /** Advances the queue after a load was queued or ended (what 3 and 5), as processRequests does. */
    public static void dispatchNext(AdQueueManager manager) {
        // Runs at once on the calling thread, unlike update and flush, which only post a message.
        processRequests(manager);
    }

    /** Looks at the queue again after an ad left it (what 4). */
    public void update() {
        handler.sendEmptyMessage(4);
    }

    /** Looks at the queue again after a preload ended (what 4). */
    public void flush() {
        handler.sendEmptyMessage(4);
    }
}
