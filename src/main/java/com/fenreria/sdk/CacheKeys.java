/*
 * Maps URLs to files in a single offline cache directory under the app's cache directory, made on
 * demand. A file's name is the URL's hash, plus the extension of its last path segment when asked.
 * resourcePath joins that name to the directory and can require the file to exist. deleteFile and
 * cacheSize use the same directory and give false or 0 when it cannot be made.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import hashing.UrlHasher;

/**
 * Paths of the offline page cache: one directory under the app's cache, holding each cached
 * page or resource under a name made from its URL, beside its "_headers" file and the
 * "_config" files of the pages.
 */
public final class CacheKeys {
    private CacheKeys() {
    }

    /** The cache directory, made when missing; null when it cannot be made. */
    public static String cachePath(Context context) {
        File dir = new File(context.getCacheDir(), "fenreria_offline");
        // mkdirs runs only when the directory is missing; an ordinary file in its place makes
        // mkdirs fail, and null is returned.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }

    /**
     * The file name for a URL: the MD5 of the URL in hex, followed by the extension of the URL's
     * path when withExtension is set (a page and its script differ in type, not in name).
     */
    public static String cacheFileName(String url, boolean withExtension) {
        String name = UrlHasher.hash(url);
        if (withExtension) {
            String last = Uri.parse(url).getLastPathSegment();
            int dot = last == null ? -1 : last.lastIndexOf('.');
            // Only a dot after the first character, with at most five characters after it, counts.
            // page.html gives .html and archive.tar.gz gives .gz; .hidden and file.longext give
            // nothing.
            if (dot > 0 && last.length() - dot <= 6) {
                name += last.substring(dot);
            }
        }
        return name;
    }

    /** The cached file's path for a URL in dir; null when mustExist is set and it is not there. */
    public static String resourcePath(String dir, String url, boolean mustExist) {
        if (dir == null || url == null) {
            return null;
        }
        File file = new File(dir, cacheFileName(url, true));
        // Without mustExist the path is returned even when nothing is cached there yet, so a
        // caller can write a new file to it.
        if (mustExist && !file.isFile()) {
            return null;
        }
        return file.getAbsolutePath();
    }

    public static boolean deleteFile(Context context, String name) {
        String dir = cachePath(context);
        // name is used as given, not hashed, so callers pass a name produced by cacheFileName.
        return dir != null && new File(dir, name).delete();
    }

    /** Bytes held in the cache directory. */
    public static long cacheSize(Context context) {
        String dir = cachePath(context);
        // listFiles returns null on an I/O error, and the size is then 0; only the directory's
        // top-level entries are summed.
        File[] files = dir == null ? null : new File(dir).listFiles();
        long size = 0;
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
        return size;
    }
}
