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

/**
 * Turns a downloaded page file into a flow of results, and fetches one URL for the page with cache
 * fallback.
 */
public final class ResourceLoader implements ObservableOnSubscribe<Object>, Function<Object, ObservableSource<Object>> {
    public final AdPageController page;
    public final String url;

    public ResourceLoader(AdPageController adPageController, String s) {
        page = adPageController;
        url = s;
    }

    @Override
    public ObservableSource<Object> apply(Object obj) {
        // Expects at least two entries: files[0] is tested for a ".css" suffix and files[1] is
        // opened as a local file path.
        String[] files = (String[]) obj;
        String s = files[0];
        String s1 = files[1];
        if (s.endsWith(".css")) {
            HashSet<String> urls = new HashSet<>();
            // Stays null if the read fails, so no images are collected and only the input pair is
            // returned.
            String s2 = null;
            FileInputStream fileinputstream = null;
            try {
                fileinputstream = new FileInputStream(s1);
                Charset charset = Charset.forName("utf-8");
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte abyte0[] = new byte[1024];
                while (true) {
                    int i = fileinputstream.read(abyte0);
                    if (i == -1)
                        break;
                    byteArrayOutputStream.write(abyte0, 0, i);
                }
                s2 = byteArrayOutputStream.toString(charset.name());
            } catch (FileNotFoundException fileNotFoundException) {
                fileNotFoundException.printStackTrace();
            } catch (IOException ioexception) {
                ioexception.printStackTrace();
            } finally {
                if (fileinputstream != null)
                    try {
                        fileinputstream.close();
                    } catch (IOException ioexception2) {
                        ioexception2.printStackTrace();
                    }
            }
            // Collect the background images referenced by the stylesheet
            if (s2 != null) {
                // The capture is lazy, so it ends at the reference's own ')' and later references on
                // the same line are found too; quotes inside it are stripped by resolveResourceUrl.
                Matcher matcher = Pattern.compile("background(?:-image)?:\\s*url\\((.+?)\\)").matcher(s2);
                while (matcher.find()) {
                    String s3 = matcher.group(1);
                    if (s3 != null && s3.length() > 0) {
                        // Returns null for empty or "data:" references, which are then skipped.
                        String s4 = AdPageController.resolveResourceUrl(url, s3);
                        if (s4 != null)
                            urls.add(s4);
                    }
                }
            }
            urls.toString();
            Thread.currentThread().getName();
            // Without any resolvable image, non-CSS and CSS files take the same single-result path
            // below.
            if (urls.size() > 0) {
                Observable<String> resources = Observable.fromArray(urls.toArray(new String[0]));
                Observable<Object> downloads = resources.flatMap(new PageTask(page, 2), Integer.MAX_VALUE);
                // Emits the original pair alongside the image downloads, so callers still get the
                // stylesheet itself.
                return Observable.fromArray(Observable.just(files), downloads).flatMap(Functions.identity(), 2);
            }
        }
        return Observable.just(files);
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        Thread.currentThread().getName();
        AdPageController adPageController = page;
        OfflineStore appCache = (OfflineStore) adPageController.store;
        String domain = url;
        byte abyte0[];
        // The network is tried only when a refresh is due or nothing is cached; short-circuit
        // order means a due refresh skips the cache read.
        if (appCache.isCacheExpired(domain) || (abyte0 = adPageController.loadCachedBytes(domain)) == null) {
            HttpFetcher apiResponse = ((HttpFetcher) adPageController.source).fetchHtml((Context) adPageController.context, domain, null, 10000L);
            if (apiResponse != null) {
                fetch:
                {
                    try {
                        ApiResponse response = (ApiResponse) apiResponse.state;
                        Map headers = response.headers;
                        int code = response.statusCode;
                        // On 304, a missing cache file leaves the bytes null and ends in the "html
                        // null" error.
                        if (code == 304) {
                            // Not modified: serve the cached copy
                            abyte0 = adPageController.loadCachedBytes(domain);
                            if (abyte0 != null) {
                                adPageController.usedCache = true;
                                appCache.writeHeaders(domain, headers);
                                ((OfflineConfig) adPageController.cache).getHtml().setUpdateTime(System.currentTimeMillis());
                            }
                            break fetch;
                        }
                        // Codes that are neither 304 nor 2xx fall through to the null assignment
                        // after the block.
                        if (code >= 200 && code < 300) {
                            try {
                                Object body = response.body;
                                if (body != null) {
                                    InputStream stream = (InputStream) body;
                                    ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                                    byte abyte2[] = new byte[4096];
                                    while (true) {
                                        int read = stream.read(abyte2);
                                        if (-1 == read)
                                            break;
                                        bytearrayoutputstream.write(abyte2, 0, read);
                                    }
                                    abyte0 = bytearrayoutputstream.toByteArray();
                                } else {
                                    abyte0 = null;
                                }
                            } catch (IOException ioexception) {
                                ioexception.printStackTrace();
                                abyte0 = null;
                            }
                            // Headers, file and entry are stored only when a body was fully read.
                            if (abyte0 != null) {
                                appCache.writeHeaders(domain, headers);
                                String s2 = appCache.writeCacheFile(domain, abyte0);
                                AssetConfig entry = new AssetConfig();
                                entry.setUrl(domain);
                                entry.setPath(s2);
                                entry.setResponseTime(System.currentTimeMillis());
                                entry.setUpdateTime(System.currentTimeMillis());
                                ((OfflineConfig) adPageController.cache).addResource(entry);
                                break fetch;
                            }
                        }
                    } finally {
                        // Runs on every exit from the block, including the break statements.
                        apiResponse.closeBody();
                    }
                    abyte0 = null;
                }
            } else {
                // No response at all: fall back to whatever is cached.
                abyte0 = adPageController.loadCachedBytes(domain);
                if (abyte0 != null) {
                    adPageController.usedCache = true;
                }
            }
        } else {
            adPageController.usedCache = true;
        }
        if (abyte0 != null)
            emitter.onNext(abyte0);
        else
            emitter.onError(new IOException("html null"));
        // Sent even after onError.
        emitter.onComplete();
    }
}
