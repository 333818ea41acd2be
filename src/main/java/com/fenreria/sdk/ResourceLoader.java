/*
 * Drives an offline page download as an RxJava source and as a mapping step. subscribe produces
 * one page's bytes, taking them from the local cache when it is still fresh; otherwise it fetches
 * from the network and stores a 2xx response in the cache, along with its headers and an entry in
 * the controller's OfflineConfig. apply receives a name and path pair for a saved file. For
 * stylesheets it reads the file, finds background image references and starts their downloads
 * through PageTask while still re-emitting the pair. Both rely on the AdPageController's store,
 * source and cache fields, and subscribe sets its usedCache flag.
 */
package com.fenreria.sdk;

import android.content.Context;

import app.offline.OfflineStore;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;

public final class ResourceLoader implements ObservableOnSubscribe<Object>, Function<Object, ObservableSource<Object>> {
    public final AdPageController page;
    public final String url;

    public ResourceLoader(AdPageController page, String url) {
        this.page = page;
        this.url = url;
    }

    /**
     * Expects a String array whose first item is a file name and whose second is a local path;
     * only names ending exactly in .css are scanned.
     */
    @Override
    public ObservableSource<Object> apply(Object value) {
        String[] files = (String[]) value;
        String name = files[0];
        String path = files[1];
        if (name.endsWith(".css")) {
            HashSet<String> urls = new HashSet<>();
            String css = null;
            FileInputStream in = null;
            try {
                in = new FileInputStream(path);
                Charset charset = Charset.forName("utf-8");
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte chunk[] = new byte[1024];
                while (true) {
                    int read = in.read(chunk);
                    if (read == -1)
                        break;
                    out.write(chunk, 0, read);
                }
                // css is set only after the whole file is read, so any read error leaves it null
                // and no references are collected.
                css = out.toString(charset.name());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null)
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
            // Collect the background images referenced by the stylesheet
            if (css != null) {
                // The capture is lazy, so it ends at the reference's own ')' and later references on
                // the same line are found too; quotes inside it are stripped by resolveResourceUrl.
                Matcher matcher = Pattern.compile("background(?:-image)?:\\s*url\\((.+?)\\)").matcher(css);
                while (matcher.find()) {
                    String ref = matcher.group(1);
                    if (ref != null && ref.length() > 0) {
                        // Each reference is resolved against the loader's url, and null results
                        // such as data: URIs are dropped.
                        String resolved = AdPageController.resolveResourceUrl(url, ref);
                        if (resolved != null)
                            urls.add(resolved);
                    }
                }
            }
            urls.toString();
            Thread.currentThread().getName();
            if (urls.size() > 0) {
                Observable<String> resources = Observable.fromArray(urls.toArray(new String[0]));
                // Each URL goes to a PageTask, and the concurrency limit of Integer.MAX_VALUE lets
                // every download run at once.
                Observable<Object> downloads = resources.flatMap(new PageTask(page, 2), Integer.MAX_VALUE);
                // Merges the original pair with the download results, subscribing to both at once,
                // so the stream completes only after every download has.
                return Observable.fromArray(Observable.just(files), downloads).flatMap(Functions.identity(), 2);
            }
        }
        // Non-CSS files, and stylesheets with no usable references, pass the pair through
        // unchanged.
        return Observable.just(files);
    }

    /**
     * Emits exactly one byte array, or an IOException when neither the cache nor the network
     * supplies one.
     */
    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        Thread.currentThread().getName();
        AdPageController adPageController = page;
        OfflineStore appCache = (OfflineStore) adPageController.store;
        byte bytes[];
        // loadCachedBytes is skipped when the cache is expired; otherwise a readable cached copy
        // is used as is and the network is not touched.
        if (appCache.isCacheExpired(url) || (bytes = adPageController.loadCachedBytes(url)) == null) {
            // fetchHtml is given the context, the url and a limit of 10000; a null result sends
            // control to the cache fallback below.
            HttpFetcher fetched = ((HttpFetcher) adPageController.source).fetchHtml((Context) adPageController.context, url, null, 10000L);
            if (fetched != null) {
                fetch:
                {
                    try {
                        ApiResponse response = (ApiResponse) fetched.state;
                        Map headers = response.headers;
                        int code = response.statusCode;
                        // A 304 means the server copy is unchanged: the cached file is reused, the
                        // stored headers are refreshed and the html entry's time is updated. bytes
                        // stays null if the cached file is gone.
                        if (code == 304) {
                            // Not modified: serve the cached copy
                            bytes = adPageController.loadCachedBytes(url);
                            if (bytes != null) {
                                adPageController.usedCache = true;
                                appCache.writeHeaders(url, headers);
                                ((OfflineConfig) adPageController.cache).getHtml().setUpdateTime(System.currentTimeMillis());
                            }
                            // Leaving the labeled block skips the reset at its end, keeping
                            // whatever bytes were loaded.
                            break fetch;
                        }
                        if (code >= 200 && code < 300) {
                            try {
                                Object body = response.body;
                                if (body != null) {
                                    InputStream stream = (InputStream) body;
                                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                                    byte chunk[] = new byte[4096];
                                    while (true) {
                                        int read = stream.read(chunk);
                                        if (-1 == read)
                                            break;
                                        out.write(chunk, 0, read);
                                    }
                                    bytes = out.toByteArray();
                                } else {
                                    bytes = null;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                bytes = null;
                            }
                            if (bytes != null) {
                                appCache.writeHeaders(url, headers);
                                // The path returned by writeCacheFile becomes the new entry's
                                // path, with response and update times set to now.
                                String path = appCache.writeCacheFile(url, bytes);
                                AssetConfig entry = new AssetConfig();
                                entry.setUrl(url);
                                entry.setPath(path);
                                entry.setResponseTime(System.currentTimeMillis());
                                entry.setUpdateTime(System.currentTimeMillis());
                                ((OfflineConfig) adPageController.cache).addResource(entry);
                                break fetch;
                            }
                        }
                    } finally {
                        // The body is closed on every way out of the try, including both breaks.
                        fetched.closeBody();
                    }
                    // Reached for statuses other than 304 and 2xx, or for a 2xx with no body or a
                    // failed read.
                    bytes = null;
                }
            } else {
                // With no fetch result, the cache is tried even if it was judged expired.
                bytes = adPageController.loadCachedBytes(url);
                if (bytes != null) {
                    adPageController.usedCache = true;
                }
            }
        } else {
            adPageController.usedCache = true;
        }
        if (bytes != null)
            emitter.onNext(bytes);
        else
            emitter.onError(new IOException("html null"));
        // After onError has been called, RxJava's emitter ignores this call.
        emitter.onComplete();
    }
}
