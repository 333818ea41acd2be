package com.fenreria.sdk;

/**
 * A step of an offline page's prefetch (app.listeners.OfflineManager.prefetchNext) for one page
 * URL; it does no work of its own and hands its input (the fetched page) on.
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
