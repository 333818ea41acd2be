/*
 * Keeps a single AdQueueManager for the rewarded-video placement, created lazily. Callers go
 * through getQueueManager() so they share that one instance.
 */
package com.google.android.gms.internal.ads;

import android.graphics.Typeface;

import queue.AdQueueManager;

import io.reactivex.internal.functions.Functions;

/**
 * A class that R8 merged from several roles. Written here: the emoji font's loaded form
 * (DispatchRunnable 2: the typeface and its metadata), as CompatUtils' font callback receives it;
 * and the SDK's rewarded-video queue holder (SharedResources: the resolver and the requests in
 * flight; getQueueManager() gives the queue manager). Nothing reads the values that the constructors take.
 */
public final class AdQueueHolder {
    /**
     * This is null until the first getQueueManager() call. Because the field is public, code that
     * reads it directly can see null before then.
     */
    public AdQueueManager queueManager;

    public AdQueueHolder(Typeface typeface, Object metadata) {
    }

    public AdQueueHolder(Object resolver, Object requests) {
    }

    /** The queue manager, made on first use (the SDK's one rewarded-video placement). */
    public synchronized AdQueueManager getQueueManager() {
        if (queueManager == null) {
            // The method is synchronized, so two threads calling at once still create only one
            // manager. Functions.EMPTY_ACTION is RxJava's no-op action.
            queueManager = new AdQueueManager("RewardedVideoAd", Functions.EMPTY_ACTION);
        }
        return queueManager;
    }
}
