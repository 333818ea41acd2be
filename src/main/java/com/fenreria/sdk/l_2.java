package com.fenreria.sdk;

/**
 * A step of an offline page's prefetch (app.listeners.OfflineManager.prefetchNext) for one page
 * URL; nothing is prefetched (CacheCleanupCallbacks selects no page), so it hands its input on.
 */
public final class l_2 implements functions.Function {
    public final String url;

    public l_2(String url) {
        this.url = url;
    }

    @Override
    public Object apply(Object value) {
        return io.reactivex.Observable.just(value);
    }
}
