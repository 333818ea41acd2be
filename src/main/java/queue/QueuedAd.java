package queue;

import app.holder.AdHolder;
import app.listeners.AdResultCallback;
import functions.ConstantResolver;

/** One rewarded-video request in the ad queue: its queue, kind, the listener of its result, and its load in flight. */
public final class QueuedAd {
    public final String queueName;
    public final ConstantResolver resolver;
    public final int kind;
    public final AdResultCallback callback;
    public Object request;
    public AdHolder holder;

    public QueuedAd(String queueName, ConstantResolver resolver, int kind, AdResultCallback callback) {
        this.queueName = queueName;
        this.resolver = resolver;
        this.kind = kind;
        this.callback = callback;
    }
}
