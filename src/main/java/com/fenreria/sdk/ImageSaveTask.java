/*
 * Rx consumer that ignores its item. On each call it moves the file at path into the asset cache
 * under a hashed name derived from adUnitId, then deletes files if the cache directory has grown
 * too large. If a cached file of equal length already exists, it discards the new file instead.
 */
package com.fenreria.sdk;

import android.util.Log;

import app.core.AppUtils;
import sorting.FileComparator;

import java.io.File;
import java.util.Arrays;

import io.reactivex.functions.Consumer;

/** Moves a downloaded image file into the asset cache and trims the cache once it grows too large. */
public final class ImageSaveTask implements Consumer<Object> {
    public final AdLoadContext context;
    public final String path;
    public final AssetCache cacheStore;

    public ImageSaveTask(AdLoadContext ctx, String filePath, AssetCache store) {
        context = ctx;
        path = filePath;
        cacheStore = store;
    }

    @Override
    public final void accept(Object obj) {
        AdLoadContext ctx = context;
        // Throws NullPointerException here if no context was given.
        ctx.getClass();

        File imageFile = new File(path);
        if (!imageFile.exists()) {
            return;
        }
        AssetCache store = cacheStore;
        String url = ctx.adUnitId;
        File existing = store.getCachedFile(url);
        if (existing != null
                && existing.length() == imageFile.length()) {
            Log.w("FenreRia", "save image, already exists.");
            imageFile.delete();
            return;
        }
        File src = new File(path);
        String hashedName = AssetCache.hashedName(url);
        File dest =
                new File(
                        AssetCache.cacheDir
                                + File.separator
                                + hashedName);
        // Removes an old file at the destination before renaming over it.
        if (dest.exists()) {
            dest.delete();
        }
        if (src.renameTo(dest)) {
            // The size check and trim run only after a successful rename, under the store's lock.
            synchronized (store) {
                if (!AssetCache.cacheDir.exists()) {
                    return;
                }
                File[] files = AssetCache.cacheDir.listFiles();
                if (files == null) {
                    return;
                }
                int totalSize = 0;
                for (File ff : files) {
                    totalSize = (int) (((long) totalSize)
                            + ff.length());
                }
                long totalCacheSize = totalSize;
                AppUtils.formatFileSize(totalCacheSize);
                // The sum of file lengths must exceed 157286400 bytes before anything is deleted.
                long threshold = 157286400L;
                if (totalCacheSize
                        > threshold) {
                    AppUtils.formatFileSize(threshold);
                    double deleteRatio = 0.4;
                    // Deletes 40 percent of the files plus one, truncated: 10 files gives
                    // (int)(4.0 + 1.0) = 5. They are taken from the front of the array after
                    // sorting with FileComparator(3).
                    int numToDelete =
                            (int)
                                    (((double)
                                            files.length)
                                            * deleteRatio
                                            + 1.0);
                    Arrays.sort(
                            files,
                            new FileComparator(3));
                    for (int i = 0;
                            i < numToDelete;
                            i++) {
                        files[i].delete();
                    }
                }
            }
        }
    }
}
