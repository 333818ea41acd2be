package com.google.android.gms.internal.ads;

/**
 * A class that R8 merged from several roles. Written here: one preload of the SDK's rewarded-video
 * queue (m the queue manager, n the queued ad).
 */
public final class TE {
    public final Object m;
    public final Object n;

    public TE(Object m, Object n) {
        this.m = m;
        this.n = n;
    }
}
