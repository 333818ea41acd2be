/*
 * Answers WebView resource requests from an offline cache held by OfflineManager. For a main
 * document with precaching enabled, it opens a cached copy or else fetches through the manager's
 * HttpFetcher, tracking in-flight documents in manager.pending. For a sub-resource, it opens the
 * file recorded in the referrer page's cache entry. Any stream found is wrapped in a
 * WebResourceResponse. Headers come from the secondary cache or the live fetch, and the MIME type
 * comes from the URL extension, then Content-Type, then text/html for main documents. The other
 * static methods each forward one call to a platform API.
 */
package compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaDescription;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.appcompat.widget.ActionBarContainer;

import loader.ResourceLoader;
import store.CacheStore;
import widget.CheckedTarget;

import com.fenreria.sdk.A0_2;
import com.fenreria.sdk.ApiResponse;
import com.fenreria.sdk.AssetConfig;
import com.fenreria.sdk.C0_2;
import com.fenreria.sdk.HttpFetcher;
import com.fenreria.sdk.OfflineConfig;
import com.fenreria.sdk.OfflineManager;
import com.fenreria.sdk.PageUrls;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class CompatHelper {

    /**
     * Returns null when no stream is found. For a main document this happens whenever
     * enablePrecache is false, since only that branch opens a stream.
     */
    public static WebResourceResponse loadCachedResponse(
            final WebView view,
            String url,
            String referrer,
            boolean enablePrecache
    ) {
        InputStream stream = null;
        final Context ctx = view.getContext();
        final Map requestHeaders = new HashMap<>();

        // Main document resource
        if (PageUrls.isSamePage(url, referrer)) {
            // Any value registered for the page fails the cast and throws.
            HttpFetcher registry = HttpFetcher.getInstance();
            if (referrer != null && referrer.length() != 0) {
                String key = PageUrls.cacheKey(referrer);
                if (((HashMap) registry.state).get(key) != null) {
                    throw new ClassCastException();
                }
            }
            HttpFetcher registry2 = HttpFetcher.getInstance();
            if (referrer != null && referrer.length() != 0) {
                String key = PageUrls.cacheKey(referrer);
                if (((HashMap) registry2.state).get(key) != null) {
                    throw new ClassCastException();
                }
            }

            if (enablePrecache) {
                OfflineManager manager = OfflineManager.getInstance(ctx);
                Context appContext = manager.appContext;
                CacheStore entries = manager.primaryCache;
                HttpFetcher fetcher = manager.cacheManager;
                CacheStore headerStore = manager.secondaryCache;
                ResourceLoader loader = new ResourceLoader(appContext, entries, fetcher, headerStore);

                // Cached copy first; a stale one is still used while its entry is under a day old.
                if (headerStore.needsRefresh(url) || (stream = loader.openCached(url)) == null) {
                    OfflineConfig entry = entries.findEntry(url);
                    if (entry != null) {
                        AssetConfig resource = entry.getHtml();
                        // 86400000 ms is 24 × 60 × 60 × 1000, one day. An entry updated three
                        // hours ago passes and is served from cache.
                        if (resource != null && System.currentTimeMillis() - resource.getUpdateTime() < 86400000L) {
                            stream = loader.openCached(url);
                        }
                    }
                }

                if (stream == null) {
                    // manager.pending holds keys of documents being fetched; a second request for the
                    // same URL returns null instead of fetching again.
                    if (url == null || !manager.pending.contains(PageUrls.cacheKey(url))) {
                        if (url != null) {
                            manager.pending.add(PageUrls.cacheKey(url));
                        }
                        OfflineConfig pending = new OfflineConfig();
                        // The loader is handed a fresh entry keyed by the document's cache key
                        // before the network request is made.
                        loader.pendingEntry = pending;
                        pending.setHtmlUrl(PageUrls.cacheKey(url));
                        HttpFetcher result = fetcher.fetchHtml(appContext, url, requestHeaders, 5000L);
                        // With no fetch result, the cache is tried once more.
                        if (result == null) {
                            stream = loader.openCached(url);
                        } else {
                            ApiResponse response = (ApiResponse) result.state;
                            Map responseHeaders = response.headers;
                            int status = response.statusCode;
                            // HTTP 304 means the cached copy is current. Its stored headers are
                            // replaced and its update time is reset, which restarts the one-day
                            // window above.
                            if (status == 304) {
                                stream = loader.openCached(url);
                                if (stream != null) {
                                    headerStore.putHeaders(url, responseHeaders);
                                    OfflineConfig cached = entries.findEntry(url);
                                    if (cached != null && cached.getHtml() != null) {
                                        cached.getHtml().setUpdateTime(System.currentTimeMillis());
                                        entries.saveEntry(cached);
                                    }
                                }
                                result.k();
                            } else if (status >= 200 && status < 300 && response.body != null) {
                                if (enablePrecache) {
                                    headerStore.putHeaders(url, responseHeaders);
                                    stream = new A0_2(loader, url, result);
                                } else {
                                    stream = new C0_2(result);
                                }
                            } else {
                                result.k();
                            }
                        }
                        if (url != null) {
                            manager.pending.remove(PageUrls.cacheKey(url));
                        }
                    } else {
                        Log.e("OfflineManager", "readHtmlFromNetwork skip: " + url + ", already fetching.");
                    }
                }
            }
        }
        // Sub resources
        else {
            // Sub-resources are found only through the referrer page's entry. If no entry exists,
            // stream stays null and the method returns null.
            OfflineConfig page = OfflineManager.getInstance(ctx).primaryCache.findEntry(referrer);
            if (page != null) {
                AssetConfig resource = page.findResource(url);
                if (resource == null) {
                    Log.e("u2", "readResourceFromCache error: not found resource '" + url + "' in html '" + referrer);
                } else {
                    String path = resource.getPath();
                    if (path != null) {
                        File file = new File(path);
                        // Only existing, non-empty regular files are opened.
                        if (file.exists() && file.isFile() && file.length() != 0L) {
                            try {
                                file.getName();
                                stream = new FileInputStream(file);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Log.e("u2", "readResourceFromCache error: not found cache.");
                    }
                }
            }
        }

        // Build response with headers map
        WebResourceResponse resp = null;
        if (stream != null) {
            // Headers cached for the URL take priority. Only when none exist and the stream is a
            // C0_2 are the headers of its fetch result used.
            Map headersRaw = OfflineManager.getInstance(ctx).secondaryCache.getHeaders(url);
            if (headersRaw == null && stream instanceof C0_2) {
                HttpFetcher pendingResult = ((C0_2) stream).p;
                if (pendingResult == null) {
                    headersRaw = null;
                } else {
                    headersRaw = ((ApiResponse) pendingResult.state).headers;
                }
            }
            final Map<String, String> headers = new HashMap<>();
            if (headersRaw != null) {
                for (Map.Entry e : (Set<Map.Entry>) headersRaw.entrySet()) {
                    final String k = (String) e.getKey();
                    final List vals = (List) e.getValue();
                    if (null == vals) continue;
                    // Only the first value of each header is kept, and an empty value list becomes
                    // "". Null lists are skipped entirely.
                    final String v = vals.size() > 0 ? (String) vals.get(0) : "";
                    headers.put(k, v);
                }
            }

            String mime = null;
            { // Extension first
                // A URL ending in style.css gives extension css, which MimeTypeMap maps to
                // text/css. Unknown extensions leave mime empty.
                final String ext = MimeTypeMap.getFileExtensionFromUrl(url);
                mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                // Fallback: Content-Type header
                if (TextUtils.isEmpty(mime)) {
                    for (final Map.Entry<String, String> h : headers.entrySet()) {
                        if ("Content-Type".equalsIgnoreCase(h.getKey())) {
                            mime = h.getValue();
                            // A header such as "text/html; charset=utf-8" becomes "text/html". If
                            // the part before the semicolon itself contains "charset", no type is
                            // taken from the header.
                            if (null != mime && mime.contains(";")) {
                                mime = mime.substring(0, mime.indexOf(";"));
                                if (mime.contains("charset")) {
                                    mime = null;
                                }
                            }
                            break;
                        }
                    }
                }
            }

            // Main documents default to text/html.
            if (TextUtils.isEmpty(mime) && PageUrls.isSamePage(url, referrer)) {
                mime = "text/html";
            }

            // API 21 and later can carry status 200, reason "ok" and the headers; older versions
            // get only the type, the "utf-8" encoding and the stream.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                headers.toString();
                resp = new WebResourceResponse(mime, "utf-8", 200, "ok", headers, stream);
            } else {
                resp = new WebResourceResponse(mime, "utf-8", stream);
            }
        }

        return resp;
    }

    public static void setCheckMarkTintList(CheckedTarget textView, ColorStateList tint) {
        textView.setCheckMarkTintList(tint);
    }

    public static void setCheckMarkTintMode(CheckedTarget textView, PorterDuff.Mode tintMode) {
        textView.setCheckMarkTintMode(tintMode);
    }

    public static void getOutlineCompat(final Drawable drawable, final Outline outline) {
        drawable.getOutline(outline);
    }

    public static void invalidateOutline(final ActionBarContainer bind) {
        bind.invalidateOutline();
    }

    public static Object createMediaDescriptionBuilder() {

        return new MediaDescription.Builder();
    }

    public static boolean canApplyThemeCompat(final Drawable.ConstantState constantState) {
        return constantState.canApplyTheme();
    }

    public static Resources getThemeResources(final Resources.Theme theme) {
        return theme.getResources();
    }

    public static void getOutline(final Drawable drawable, final Outline outline) {
        drawable.getOutline(outline);
    }
}
