/*
 * Maps each value of a prefetch stream to a new observable, so the step can be used to flat-map.
 * For kind 2, a String turns into a ResourceLoader source that downloads that URL; every other
 * value is re-emitted unchanged.
 */
package com.fenreria.sdk;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * A step of an offline page's prefetch (AdPageController): kind 2 fetches one resource URL of the
 * page into the cache (ResourceLoader); the other kinds pass what they get on.
 */
public final class PageTask implements Function<Object, ObservableSource<Object>> {
    public final AdPageController page;
    public final int kind;

    public PageTask(AdPageController page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public ObservableSource<Object> apply(Object value) {
        // Both tests must hold: a kind 2 step that gets a value other than a String passes it
        // through as it is.
        if (kind == 2 && value instanceof String) {
            return Observable.create(new ResourceLoader(page, (String) value));
        }
        return Observable.just(value);
    }
}
