package queue;

/** A rewarded-video load request that the queue can drop (MessageHandler what 6). */
public final class AdRequest2 {
}
