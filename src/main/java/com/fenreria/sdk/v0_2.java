package com.fenreria.sdk;

/**
 * The result end of an offline page's prefetch (app.listeners.OfflineManager.prefetchNext: the
 * page, the cache path, the page URL and the start time); nothing is prefetched
 * (CacheCleanupCallbacks selects no page), so no result arrives.
 */
public final class v0_2 implements j2.b_2 {
    public final AdPageController page;
    public final String cachePath;
    public final String url;
    public final long startTime;

    public v0_2(AdPageController page, String cachePath, String url, long startTime) {
        this.page = page;
        this.cachePath = cachePath;
        this.url = url;
        this.startTime = startTime;
    }

    @Override
    public void j(Object value) {
    }
}
