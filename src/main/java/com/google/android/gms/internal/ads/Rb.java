package com.google.android.gms.internal.ads;

import android.graphics.Typeface;

import queue.AbstractAdQueueManager;
import queue.AdQueueManager;

/**
 * A class that R8 merged from several roles. Written here: the emoji font's loaded form
 * (DispatchRunnable 2: the typeface and its metadata), as CompatUtils' font callback receives it;
 * and the SDK's rewarded-video queue holder (SharedResources: the resolver and the requests in
 * flight; c() is the queue manager).
 */
public final class Rb {
    public final Typeface typeface;
    public final Object metadata;
    public final Object resolver;
    public final Object requests;
    public AbstractAdQueueManager queueManager;

    public Rb(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
        this.resolver = null;
        this.requests = null;
    }

    public Rb(Object resolver, Object requests) {
        this.typeface = null;
        this.metadata = null;
        this.resolver = resolver;
        this.requests = requests;
    }

    /** The queue manager, made on first use (the SDK's one rewarded-video placement). */
    public synchronized AbstractAdQueueManager c() {
        if (queueManager == null) {
            queueManager = new AdQueueManager("RewardedVideoAd", new functions.ConstantResolver(0));
        }
        return queueManager;
    }
}
