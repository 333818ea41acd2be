/*
 * An immutable pair built once in the constructor. Neither value is checked, so either may be
 * null.
 */
package com.google.android.gms.internal.ads;

/**
 * A class that R8 merged from several roles. Written here: one preload of the SDK's rewarded-video
 * queue (the queue manager and the queued ad).
 */
public final class QueuePreload {
    public final Object manager;
    public final Object queuedAd;

    public QueuePreload(Object manager, Object queuedAd) {
        this.manager = manager;
        this.queuedAd = queuedAd;
    }
}
