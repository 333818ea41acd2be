/*
 * A Consumer whose constructor keeps none of its arguments and whose accept has an empty body, so
 * subscribing it just absorbs the error.
 */
package com.fenreria.sdk;

import io.reactivex.functions.Consumer;

/**
 * The error end of an offline page's prefetch (app.listeners.OfflineManager.prefetchNext: the
 * page, the start time and the page URL). It does nothing with the error, so the prefetch takes
 * no further page.
 */
public final class PrefetchErrorHandler implements Consumer<Object> {
    public PrefetchErrorHandler(AdPageController page, long startTime, String url) {
    }

    @Override
    public void accept(Object error) {
    }
}
