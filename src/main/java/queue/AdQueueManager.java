package queue;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The SDK's rewarded-video ad queue: requests waiting (requestQueue), loads waiting to be handed
 * out (loadQueue), the ads being loaded (activeAds), the loads waiting for an ad (waiting) and the
 * preloads in flight (pending). Its handler (MessageHandler) takes the queue's messages.
 */
public class AdQueueManager extends AbstractAdQueueManager {
    /** A list of entries under one field name, as the handler reads it. */
    public static final class Entries {
        public final Object queued = new LinkedList();
        public final Object pending = new LinkedList();
    }

    public final Entries requestQueue = new Entries();
    public final Entries loadQueue = new Entries();
    public final ArrayList activeAds = new ArrayList();
    public final ArrayList waiting = new ArrayList();
    public final ArrayList pending = new ArrayList();

    public AdQueueManager(String queueName, functions.ConstantResolver resolver) {
        super(queueName, resolver);
    }

    /** Starts loads for the queued requests. */
    public static void processRequests(AdQueueManager manager) {
    }

    /** Hands loaded ads to the waiting loads. */
    public static void dispatchNext(AdQueueManager manager) {
    }

    /** Looks at the queue again after an ad left it. */
    public void update() {
    }

    /** Looks at the preloads again after one ended. */
    public void flush() {
    }
}
