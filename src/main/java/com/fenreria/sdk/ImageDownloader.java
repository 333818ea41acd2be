/*
 * Runs one Rx chain per load. On the shared executor, fetch either finds the file in the asset
 * cache or downloads it to a .tmp file, hands that to ImageSaveTask and looks the URL up in the
 * cache again. ImageResultHandler 2 turns the file into images, and forTarget wraps each one for
 * its target. The returned Disposable lets the caller stop the chain.
 */
package com.fenreria.sdk;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import app.listeners.Tagged;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads an ad image for an AdLoadContext: from the asset cache when it is there, else downloaded
 * (HttpFetcher) and moved into the cache (ImageSaveTask); then decoded (ImageResultHandler 2) and
 * delivered on the main thread to the context's target (ImageResultHandler 0), or the failure
 * (ImageResultHandler 1). The rewarded-video screen (target flag 0) gets the Bitmap, the
 * interactive ad's controllers a Drawable.
 */
public final class ImageDownloader {
    private ImageDownloader() {
    }

    public static Disposable load(final AdLoadContext context) {
        // The cache instance is obtained on the caller's thread, before the chain starts.
        final AssetCache cache = AssetCache.getInstance(context.appContext);
        // fromCallable defers fetch until subscription, and subscribeOn runs it on AdLoadContext's
        // executor instead of the caller's thread.
        return Observable.fromCallable(() -> fetch(context, cache))
                .subscribeOn(Schedulers.from(AdLoadContext.executor))
                .flatMap(file -> (ObservableSource<Object>) new ImageResultHandler(context, 2).apply(file))
                .map(image -> forTarget(context, (Bitmap) image))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImageResultHandler(context, 0), new ImageResultHandler(context, 1));
    }

    static File fetch(AdLoadContext context, AssetCache cache) throws IOException {
        // adUnitId serves both as the image's download URL and as its cache key.
        String url = context.adUnitId;
        File cached = cache.getCachedFile(url);
        if (cached != null) {
            return cached;
        }
        // The temporary name is the hashed URL plus .tmp, inside the asset cache directory.
        File temp = new File(AssetCache.ensureCacheDir(), AssetCache.hashedName(url) + ".tmp");
        RequestData request = new RequestData();
        request.retryCount = 1;
        request.connectTimeout = 10000;
        request.readTimeout = 20000;
        request.url = url;
        request.headers = new HashMap();
        HttpFetcher fetcher = new HttpFetcher(0);
        fetcher.state = request;
        ApiResponse response = fetcher.fetchWithRetry();
        InputStream body = (InputStream) response.body;
        // A status other than 200, or a missing body, closes whatever was opened and fails the
        // load with the status in the message.
        if (response.statusCode != 200 || body == null) {
            if (body != null) {
                body.close();
            }
            throw new IOException("image download failed, code: " + response.statusCode);
        }
        // try-with-resources closes both streams even when copying fails partway.
        try (InputStream in = body; OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            // read blocks until data arrives and returns at least one byte until the end, where -1
            // stops the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // The file is looked up again through getCachedFile after the save, so a save that did not
        // register it fails the load with an IOException.
        new ImageSaveTask(context, temp.getPath(), cache).accept(temp);
        File saved = cache.getCachedFile(url);
        if (saved == null) {
            throw new IOException("image not saved: " + url);
        }
        return saved;
    }

    static Object forTarget(AdLoadContext context, Bitmap image) {
        // A missing or cleared callback reference, or a target with flag 0, gets the raw Bitmap.
        // Any other flag gets a BitmapDrawable built with the app's resources, which set its
        // density.
        Tagged target = context.callbackRef != null ? (Tagged) context.callbackRef.get() : null;
        if (target == null || target.flag == 0) {
            return image;
        }
        Resources resources = context.appContext.getResources();
        return new BitmapDrawable(resources, image);
    }
}
