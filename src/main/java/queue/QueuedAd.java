package queue;

import app.holder.AdHolder;
import app.listeners.AdResultCallback;
import functions.ConstantResolver;

/**
 * One rewarded-video request in the ad queue (MessageHandler what 2): its queue, kind, the listener
 * of its result, and, once the queue fetches for it, its fetch (request) and that fetch's handle
 * (holder).
 */
public final class QueuedAd {
    public final String queueName;
    public final ConstantResolver resolver;
    public final int kind;
    public final AdResultCallback callback;
    public AdRequest2 request;
    public AdHolder holder;

    public QueuedAd(String queueName, ConstantResolver resolver, int kind, AdResultCallback callback) {
        this.queueName = queueName;
        this.resolver = resolver;
        this.kind = kind;
        this.callback = callback;
    }
}
