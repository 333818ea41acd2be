/*
 * Base state shared by ad queues: the name and resolver are fixed at construction, handler is left
 * for the subclass to set, and tag, used as the log tag, starts equal to the queue name.
 */
package queue;

import android.os.Handler;

import io.reactivex.functions.Action;

/**
 * The rewarded-video ad queue (held by the SDK's shared AdQueueHolder): its name, the resolver that its
 * queued ads carry, and the handler that takes its messages (2 enqueue a request).
 */
public abstract class AbstractAdQueueManager {
    public final String queueName;
    public final Action resolver;
    public Handler handler;
    public String tag;

    protected AbstractAdQueueManager(String queueName, Action resolver) {
        this.queueName = queueName;
        this.resolver = resolver;
        this.tag = queueName;
    }
}
