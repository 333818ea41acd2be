/*
 * A flat-map step that wraps its input in Observable.just, so the next step receives the very same
 * value, emitted once and then completed.
 */
package com.fenreria.sdk;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * A step of an offline page's prefetch (app.listeners.OfflineManager.prefetchNext) for one page
 * URL; it does no work of its own and hands its input (the fetched page) on.
 */
public final class PrefetchStep implements Function<Object, ObservableSource<Object>> {
    /**
     * The page URL this step was made for, fixed at construction.
     */
    public final String url;

    public PrefetchStep(String url) {
        this.url = url;
    }

    @Override
    public ObservableSource<Object> apply(Object value) {
        return Observable.just(value);
    }
}
