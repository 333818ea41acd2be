/*
 * One request's state as it moves through AdQueueManager: queueName and callback are fixed, while
 * request and holder stay null until processRequests starts a fetch, and finish clears holder when
 * that fetch answers.
 */
package queue;

import app.holder.AdHolder;
import app.listeners.AdResultCallback;

import io.reactivex.functions.Action;

/**
 * One rewarded-video request in the ad queue (MessageHandler what 2): its queue, the listener of
 * its result, and, once the queue fetches for it, its fetch (request) and that fetch's handle
 * (holder). The queue's resolver and the kind that the request carries are not read.
 */
public final class QueuedAd {
    public final String queueName;
    public final AdResultCallback callback;
    public QueuedAdFetch request;
    public AdHolder holder;

    public QueuedAd(String queueName, Action resolver, int kind, AdResultCallback callback) {
        this.queueName = queueName;
        this.callback = callback;
    }
}
