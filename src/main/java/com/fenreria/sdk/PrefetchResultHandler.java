/*
 * A Consumer like the error end: its constructor stores none of the page, path, URL or time, and
 * accept returns at once.
 */
package com.fenreria.sdk;

import io.reactivex.functions.Consumer;

/**
 * The result end of an offline page's prefetch (app.listeners.OfflineManager.prefetchNext: the
 * page, the cache path, the page URL and the start time). The steps before it hand the fetched
 * page on as it is, which ResourceLoader.apply cannot take, so no result arrives.
 */
public final class PrefetchResultHandler implements Consumer<Object> {
    public PrefetchResultHandler(AdPageController page, String cachePath, String url, long startTime) {
    }

    @Override
    public void accept(Object value) {
    }
}
