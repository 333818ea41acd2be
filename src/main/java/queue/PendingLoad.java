package queue;

/** A load waiting for an ad from the queue (MessageHandler what 3). */
public final class PendingLoad {
}
