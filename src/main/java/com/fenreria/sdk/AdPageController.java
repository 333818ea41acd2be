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

/**
 * Serves two roles through separate constructors: presenting an ad overlay, and loading page
 * resources.
 */
public final class AdPageController implements Ej {
    public final Object context;
    public final Object source;
    public final Object store;
    public final Object listener;
    public Object request;
    public Object cache;
    public Object videoController;
    public boolean usedCache;
    /** The offline prefetch's done callback (a BridgePermissions of kind 16) and page URL, set by prefetchNext. */
    public Object r;
    public String s;

    public AdPageController(ae aeVar, ee eeVar, dr adTemplate, yf yfVar, nr nrVar, boolean z, K8 videoController, Fn fn) {
        context = aeVar;
        source = eeVar;
        this.store = adTemplate;
        listener = yfVar;
        request = nrVar;
        // In this role the flag is read by e() to decide whether to query the video controller.
        usedCache = z;
        this.videoController = videoController;
        cache = fn;
    }

    public AdPageController(Context context, OfflineStore listener, HttpFetcher source, OfflineStore store) {
        usedCache = false;
        this.context = context;
        this.listener = listener;
        this.source = source;
        this.store = store;
    }

    public static HashSet parseHtmlResources(String pageUrl, byte[] htmlBytes) {

        // Always empty here, so all four tag kinds are collected.
        HashSet<String> ignoreTypes = new HashSet();
        // Filled by the collector; a set, so repeated references appear once.
        HashSet<String> res = new HashSet<>();
        String htmlStr = new String(htmlBytes, Charset.forName("utf-8"));
        if (htmlStr != null) {
            Html.TagHandler htmlHandler = new HtmlResourceHandler(
                    new ConfigSnapshot(
                            !ignoreTypes.contains("img"),
                            !ignoreTypes.contains("link"),
                            !ignoreTypes.contains("script"),
                            !ignoreTypes.contains("style"),
                            pageUrl,
                            res
                    )
            );
            Html.fromHtml(htmlStr, null, htmlHandler);
        }
        return res;
    }

    public static String resolveResourceUrl(String pageUrl, String str) {
        // Quotes and whitespace are removed, so "\"a b.png\"" becomes "ab.png". The empty test
        // below looks at the raw input.
        String str2 = str.replaceAll("\"", "").replace('\\', ' ').replaceAll(" ", "");
        if (TextUtils.isEmpty(str) || str2.startsWith("data:")) {
            return null;
        }
        if (str2.startsWith("/")) {
            // Root-relative path: resolve against the page's scheme and host
            String str3 = null;
            try {
                String host = new URL(pageUrl).getHost();
                if (host != null) {
                    int indexOf2 = pageUrl.indexOf(host);
                    int length = host.length() + indexOf2;
                    int indexOf = pageUrl.indexOf("/", length);
                    if (indexOf < 0) {
                        // No path after the host: the whole address is the base.
                        indexOf = pageUrl.length();
                    }
                    if (indexOf >= 0 && indexOf <= pageUrl.length()) {
                        str3 = pageUrl.substring(0, indexOf);
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            return FileNames.join(str3, str2);
        }
        // Also matches "https"; such absolute URLs are returned unchanged.
        if (!str2.startsWith("http")) {
            // Document-relative path: resolve against the page's directory
            int indexOf3 = pageUrl.lastIndexOf("/");
            if (indexOf3 == pageUrl.indexOf("://") + 2) {
                // No path after the host: the page's directory is the root.
                return FileNames.join(pageUrl + "/", str2);
            }
            if (indexOf3 > 0 && indexOf3 <= pageUrl.length()) {
                return FileNames.join(pageUrl.substring(0, indexOf3 + 1), str2);
            }
        }
        return str2;
    }

    /**
     * Returns the cached file's bytes, or null when no path resolves or the file cannot be read.
     */
    public byte[] loadCachedBytes(String url) {
        byte buffer[];
        FileInputStream fileinputstream;
        String s1 = CacheKeys.resourcePath((String) ((OfflineStore) store).first, url, true);
        File fileRef = null;
        if (s1 != null)
            fileRef = new File(s1);
        if (fileRef == null) {
            return null;
        } else {
            fileRef.getName();
            AssetConfig entry = new AssetConfig();
            entry.setUrl(url);
            entry.setPath(fileRef.getPath());
            OfflineConfig model = (OfflineConfig) cache;
            // Writes a URL/path entry on every lookup, even when the read later fails; no times
            // are set here.
            model.addResource(entry);
            fileinputstream = null;
            try {
                fileinputstream = new FileInputStream(fileRef);
                ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                byte abyte0[] = new byte[4096];
                while (true) {
                    int read = fileinputstream.read(abyte0);
                    if (-1 == read)
                        break;
                    bytearrayoutputstream.write(abyte0, 0, read);
                }
                buffer = bytearrayoutputstream.toByteArray();
            } catch (IOException ioexception) {
                ioexception.printStackTrace();
                buffer = null;
            } finally {

                if (fileinputstream != null)
                    try {
                        fileinputstream.close();
                    } catch (IOException ignored) {
                    }

            }
            return buffer;
        }
    }

    @Override
    public void e(boolean flag, Context context, li callback) {
        Yg adModule = (Yg) iu.p0((ee) source);
        ((yf) listener).Z(true);
        K8 videoController = (K8) this.videoController;
        // Here the constructor flag selects whether any video state is read; otherwise defaults
        // apply.
        boolean hasVideo = usedCache;
        boolean videoStartMute = true;
        if (hasVideo) {
            videoStartMute = videoController.c(true);
        }
        boolean videoIsMuted = false;
        if (hasVideo) {
            // Reads the field under the controller's own lock.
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
        // Only -1 falls back to the request's targeting; 1 maps to 7, 2 to 6, and anything else
        // keeps -1.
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
        // The extra handle is passed only when the template's flag is set.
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
