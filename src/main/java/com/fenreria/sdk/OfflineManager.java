/*
 * Process-wide holder of two linked offline stores and an HTTP fetcher, created once through
 * getInstance. startFreeCache does nothing until configLoaded is true. Once it is, the call runs a
 * MultiCallback on the IO scheduler and delivers its items and any error to ResultConsumer
 * instances on the main thread.
 */
package com.fenreria.sdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.listeners.MultiCallback;
import app.offline.OfflineStore;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/** Singleton that owns the offline stores and starts freeing the cache once configs are loaded. */
public final class OfflineManager {
    public static OfflineManager instance;
    public final Context appContext;
    public final Set pending =
            Collections.synchronizedSet(new HashSet());
    public final OfflineStore primaryCache;
    public final OfflineStore secondaryCache;
    public final HttpFetcher cacheManager;
    public boolean configLoaded;
    public boolean freeCachePending;

    public OfflineManager(Context ctx) {
        // Keeps the application context, so the singleton does not hold on to a shorter-lived
        // context such as an Activity.
        appContext = ctx.getApplicationContext();
        primaryCache = new OfflineStore(appContext);
        // Order matters: secondaryCache is built on primaryCache, and primaryCache.third is set
        // only after both exist.
        secondaryCache = new OfflineStore(appContext, primaryCache);
        cacheManager = new HttpFetcher(secondaryCache);
        primaryCache.third =
                new HttpFetcher(this);
        // The listener object receives null unless the given context is itself an Application; the
        // constructed object is not stored.
        Application appCtx =
                ctx instanceof Application
                        ? (Application) ctx
                        : null;
        new app.listeners.OfflineManager(
                appCtx,
                this,
                primaryCache);
    }

    public final void startFreeCache() {
        if (!configLoaded) {
            Log.w(
                    "OfflineManager",
                    "startFreeCache error, configs not loaded.");
            // Only records the request and returns without scheduling any work.
            freeCachePending = true;
            return;
        }
        freeCachePending = false;
        MultiCallback multiCb =
                new MultiCallback(
                        this, 5);
        Observable.create(multiCb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ResultConsumer(9),
                        new ResultConsumer(10),
                        Functions.EMPTY_ACTION);
    }

    /**
     * Creates the instance lazily on the first call; later calls return it and ignore their
     * context argument.
     */
    public static OfflineManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new OfflineManager(ctx);
        }
        return instance;
    }
}
