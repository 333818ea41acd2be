/*
 * Serves two separate roles, chosen by constructor: one wires ad objects so e() can build and open
 * a full-screen ad overlay, and the other wires a context, HTTP fetcher and offline stores so
 * ResourceLoader can fetch and cache a page. The static helpers pull resource references out of
 * HTML and turn relative references into absolute ones against the page address. loadCachedBytes
 * reads a page's cached file and records it in the OfflineConfig held in cache. The fields are
 * typed Object and cast on use, so calling a method meant for the other role fails with a
 * ClassCastException.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import app.offline.OfflineStore;
import paths.FileNames;

import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.Aj;
import com.google.android.gms.internal.ads.Ej;
import com.google.android.gms.internal.ads.Fn;
import com.google.android.gms.internal.ads.K8;
import com.google.android.gms.internal.ads.Wd;
import com.google.android.gms.internal.ads.Yg;
import com.google.android.gms.internal.ads.ae;
import com.google.android.gms.internal.ads.cg;
import com.google.android.gms.internal.ads.dr;
import com.google.android.gms.internal.ads.ee;
import com.google.android.gms.internal.ads.hr;
import com.google.android.gms.internal.ads.iu;
import com.google.android.gms.internal.ads.li;
import com.google.android.gms.internal.ads.nr;
import com.google.android.gms.internal.ads.yf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashSet;

public final class AdPageController implements Ej {
    public final Object context;
    public final Object source;
    public final Object store;
    public final Object listener;
    public Object request;
    public Object cache;
    public Object videoController;
    /**
     * In the ad role this holds the hasVideo flag that e() checks before querying the video
     * controller; in the offline role ResourceLoader sets it true whenever the page bytes came
     * from the local cache.
     */
    public boolean usedCache;
    /** The offline prefetch's done callback (a BridgePermissions of kind 16) and page URL, set by prefetchNext. */
    public Object doneCallback;
    public String pageUrl;

    public AdPageController(ae context, ee source, dr adTemplate, yf listener, nr request, boolean hasVideo, K8 videoController, Fn cache) {
        this.context = context;
        this.source = source;
        this.store = adTemplate;
        this.listener = listener;
        this.request = request;
        usedCache = hasVideo;
        this.videoController = videoController;
        this.cache = cache;
    }

    /**
     * Leaves request, videoController and cache null; cache must be given an OfflineConfig before
     * loadCachedBytes or ResourceLoader runs, since both cast it and add entries to it.
     */
    public AdPageController(Context context, OfflineStore listener, HttpFetcher source, OfflineStore store) {
        usedCache = false;
        this.context = context;
        this.listener = listener;
        this.source = source;
        this.store = store;
    }

    /**
     * Decodes the bytes as UTF-8 and lets Html.fromHtml drive a tag handler whose collector adds
     * resolved img, link, script and style references to res. ignoreTypes is always empty, so all
     * four kinds are enabled, and the set drops duplicate URLs.
     */
    public static HashSet parseHtmlResources(String pageUrl, byte[] htmlBytes) {

        HashSet<String> ignoreTypes = new HashSet();
        HashSet<String> res = new HashSet<>();
        String htmlStr = new String(htmlBytes, Charset.forName("utf-8"));
        if (htmlStr != null) {
            Html.TagHandler htmlHandler = new HtmlResourceHandler(
                    new HtmlResourceCollector(
                            !ignoreTypes.contains("img"),
                            !ignoreTypes.contains("link"),
                            !ignoreTypes.contains("script"),
                            !ignoreTypes.contains("style"),
                            pageUrl,
                            res
                    )
            );
            // Only the tag handler's side effect matters here; the Spanned result is discarded.
            Html.fromHtml(htmlStr, null, htmlHandler);
        }
        return res;
    }

    public static String resolveResourceUrl(String pageUrl, String ref) {
        // Removes every double quote, backslash and space, so a quoted ref such as "img/a.png"
        // becomes img/a.png; empty refs and inline data: URIs yield null.
        String cleaned = ref.replaceAll("\"", "").replace('\\', ' ').replaceAll(" ", "");
        if (TextUtils.isEmpty(ref) || cleaned.startsWith("data:")) {
            return null;
        }
        if (cleaned.startsWith("/")) {
            // Root-relative path: resolve against the page's scheme and host
            String base = null;
            try {
                String host = new URL(pageUrl).getHost();
                if (host != null) {
                    int hostStart = pageUrl.indexOf(host);
                    int hostEnd = host.length() + hostStart;
                    int pathStart = pageUrl.indexOf("/", hostEnd);
                    if (pathStart < 0) {
                        // No path after the host: the whole address is the base.
                        pathStart = pageUrl.length();
                    }
                    if (pathStart >= 0 && pathStart <= pageUrl.length()) {
                        base = pageUrl.substring(0, pathStart);
                    }
                }
            } catch (MalformedURLException e) {
                // On a malformed page address, base stays null and is still passed to
                // FileNames.join.
                e.printStackTrace();
            }
            return FileNames.join(base, cleaned);
        }
        // Any ref starting with http, including https, is treated as absolute and returned
        // unchanged.
        if (!cleaned.startsWith("http")) {
            // Document-relative path: resolve against the page's directory
            int lastSlash = pageUrl.lastIndexOf("/");
            // The last '/' being the second slash of :// means the page has no path. For an http
            // page, :// sits at index 4, and 4 + 2 = 6 is that slash.
            if (lastSlash == pageUrl.indexOf("://") + 2) {
                // No path after the host: the page's directory is the root.
                return FileNames.join(pageUrl + "/", cleaned);
            }
            // Otherwise keeps everything up to and including the last '/', which is the page's
            // directory.
            if (lastSlash > 0 && lastSlash <= pageUrl.length()) {
                return FileNames.join(pageUrl.substring(0, lastSlash + 1), cleaned);
            }
        }
        // Also reached when pageUrl contains no '/' at all, in which case a relative ref comes
        // back unresolved.
        return cleaned;
    }

    /**
     * Returns the page's cached bytes. It returns null when CacheKeys gives no path for the
     * store's first value and url, or when the file cannot be read.
     */
    public byte[] loadCachedBytes(String url) {
        byte buffer[];
        FileInputStream in;
        String path = CacheKeys.resourcePath((String) ((OfflineStore) store).first, url, true);
        File fileRef = null;
        if (path != null)
            fileRef = new File(path);
        if (fileRef == null) {
            return null;
        } else {
            fileRef.getName();
            AssetConfig entry = new AssetConfig();
            entry.setUrl(url);
            entry.setPath(fileRef.getPath());
            OfflineConfig model = (OfflineConfig) cache;
            // The entry is recorded before the file is opened, so it stays in cache even when the
            // read fails and null is returned.
            model.addResource(entry);
            in = null;
            try {
                in = new FileInputStream(fileRef);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte chunk[] = new byte[4096];
                while (true) {
                    int read = in.read(chunk);
                    if (-1 == read)
                        break;
                    out.write(chunk, 0, read);
                }
                buffer = out.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
                buffer = null;
            } finally {

                if (in != null)
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }

            }
            return buffer;
        }
    }

    /**
     * Builds overlay parameters from the ad objects and opens the overlay through zzm.zza. It
     * calls Z(true) on the listener first, and calls callback.zzf() before the overlay object is
     * fetched.
     */
    @Override
    public void e(boolean flag, Context context, li callback) {
        Yg adModule = (Yg) iu.p0((ee) source);
        ((yf) listener).Z(true);
        K8 videoController = (K8) this.videoController;
        boolean hasVideo = usedCache;
        boolean videoStartMute = true;
        // Without video the defaults stand: videoStartMute true, videoIsMuted false, videoVolume
        // 0.
        if (hasVideo) {
            videoStartMute = videoController.c(true);
        }
        boolean videoIsMuted = false;
        if (hasVideo) {
            // Field b is read while holding the controller's monitor, which makes the read see
            // writes made by code holding the same lock.
            synchronized (videoController) {
                videoIsMuted = videoController.b;
            }
        }
        float videoVolume = 0.0F;
        if (hasVideo) {
            videoVolume = videoController.a();
        }
        dr videoData = (dr) store;
        zzj adProps = new zzj(
                videoStartMute, true, videoIsMuted, videoVolume, -1, flag,
                videoData.O,
                false
        );
        if (callback != null) {
            callback.zzf();
        }
        zzt.zzi();
        Aj overlayObject = (Aj) ((cg)adModule).L.zzb();
        int targetOrientation = videoData.Q;
        nr request = (nr) this.request;
        // A Q of -1 asks for the targeting value instead: 1 becomes 7 and 2 becomes 6. Any other
        // value, or no targeting at all, logs an error and keeps Q, which is still -1.
        if (targetOrientation == -1) {
            zzw adTargeting = request.j;
            if (adTargeting != null) {
                int targetAppOrientation = adTargeting.zza;
                if (targetAppOrientation == 1) {
                    targetAppOrientation = 7;
                } else if (targetAppOrientation == 2) {
                    targetAppOrientation = 6;
                } else {
                    Wd.zze("Error setting app open orientation; no targeting orientation available.");
                    targetAppOrientation = videoData.Q;
                }
                targetOrientation = targetAppOrientation;
            } else {
                Wd.zze("Error setting app open orientation; no targeting orientation available.");
                targetOrientation = videoData.Q;
            }
        }
        hr adInfo = videoData.s;
        String videoUrl = videoData.B;
        String videoRef = adInfo.b;
        // The Fn held in cache is passed only when i0 is set; otherwise the overlay gets null.
        Fn fn = videoData.i0 ? (Fn) this.cache : null;
        yf listener = (yf) this.listener;
        ae adContext = (ae) this.context;
        String debugReportUrlRef = adInfo.a;
        zzm.zza(
                context,
                new AdOverlayInfoParcel(null, overlayObject, null, listener,
                        targetOrientation, adContext, videoUrl,
                        adProps, videoRef, debugReportUrlRef,
                        request.f,
                        callback, fn),
                true
        );
    }
}
