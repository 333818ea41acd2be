/*
 * Per-load state: the application context, the id passed as url, the callbacks, and a weak
 * reference that result handlers read. The static counter and single-thread executor are shared by
 * every instance.
 */
package com.fenreria.sdk;

import android.content.Context;

import callbacks.LoadCallbacks;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdLoadContext {
    public static int activeCount = 0;
    public static final ExecutorService executor =
            Executors.newSingleThreadExecutor();

    public final Context appContext;
    public final LoadCallbacks callbacks;
    public final String adUnitId;
    public WeakReference callbackRef;

    public AdLoadContext(Context ctx, String url, LoadCallbacks cb) {
        appContext = ctx.getApplicationContext();
        adUnitId = url;
        callbacks = cb;
    }
}
