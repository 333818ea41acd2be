/*
 * Serves as a holder of three untyped slots, first, second and third, whose meaning is set by
 * whichever constructor built the instance, and each method assumes one such layout. The largest
 * role is an offline page cache. One instance keeps a map of page configs loaded in the
 * background. Another writes response bodies and JSON header sidecar files into a cache directory,
 * judges freshness from max-age and a stored Response-Time, and deletes pages or files no config
 * names. Other layouts send requests to tracker URLs and keep a list of failed ones, decode a
 * bitmap as an Observable source, answer JavaScript calls in a WebView, run tasks serially, post
 * lifecycle events and assemble a consent request from app, device and screen data.
 */
package app.offline;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;

import androidx.lifecycle.ServiceLifecycleDispatcher.DispatchRunnable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.adapter.MultiRoleHandler;
import app.util2.AdIdProvider;
import app.util2.CachedValueProvider;
import app.util2.ConsentException;
import app.util2.ConsentRequestData;
import app.util2.ConsentState;
import app.util2.ConsentStorage;
import app.util2.CutoutRect;
import app.util2.DebugFeature;
import app.util2.SdkVersionInfo;
import app.util2.ValueProvider;

import com.fenreria.sdk.AdLoadContext;
import com.fenreria.sdk.ApiRequest;
import com.fenreria.sdk.AssetConfig;
import com.fenreria.sdk.BitmapDecoder;
import com.fenreria.sdk.CacheKeys;
import com.fenreria.sdk.ConfigLoadCallback;
import com.fenreria.sdk.PageUrls;
import com.fenreria.sdk.OfflineConfig;
import com.fenreria.sdk.ResultConsumer;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.internal.ads.ResponseHandler;
import com.google.android.gms.internal.ads.kd;

import common.TrackerErrorHandler;
import common.ValueTriple;
import compat.CutoutCompat;
import components.ConsentModule;
import configstore.OfflineConfigStore;
import androidx.appcompat.app.TwilightManager.TwilightState;
import executors.ModeExecutor;
import fileio.FileUtils;
import io.reactivex.internal.functions.Functions;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import androidx.work.impl.utils.SerialExecutor;
import strings.StringUtils;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import text.TextCipher;
import threading.SignalLatch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

public final class OfflineStore implements ValueProvider, ObservableOnSubscribe<Object>, TaskExecutor {

    public static OfflineStore shared;
    /**
     * Three untyped slots whose types depend on the constructor used; every instance method casts
     * them to the types it expects, so calling a method on an instance built for another role
     * throws ClassCastException or NullPointerException.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Leaves all three slots null; buildConsentParams uses such an instance as an app-info record
     * and fills first with the package name, second with the label and third with the version
     * code.
     */
    public OfflineStore(char marker) {
    }

    /**
     * Expects store.first to hold the config map built by the Context constructor. Each key is
     * turned into its config file name and compared with url; the first equal key is returned, and
     * null when the map is empty or nothing matches. The keys are copied to an array first, so the
     * loop walks a snapshot of the key set.
     */
    public static String findOriginalKey(String url, OfflineStore store) {
        Set<String> keys = ((HashMap<String, OfflineConfig>) store.first).keySet();
        for (String key : keys.toArray(new String[0])) {
            String value = OfflineConfigStore.configFileName(key);
            if (TextUtils.equals(value, url)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Builds a three-stage stream: the UrlTask source is subscribed on the main thread, each item
     * is mapped by StoreAction mode 0 on an io thread, and results come back to the main thread,
     * where the two ResultConsumer instances take items and errors and StoreAction mode 3 runs on
     * completion.
     */
    public static void refreshRemote(String remoteUrl, OfflineStore offlineStore) {
        UrlTask task = new UrlTask(offlineStore, remoteUrl, 0);
        Observable<Object> stream = Observable.create(task)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io());
        StoreAction mapper = new StoreAction(offlineStore, 0);
        stream.map(mapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ResultConsumer(19, false),
                        new ResultConsumer(20, false),
                        new StoreAction(offlineStore, 3)
                );
    }

    /**
     * Writes urls as one JSON array, for example ["u1","u2"], into the app-private file
     * fenreria.report_failed_trackers. Nothing is written when the SDK has no application context,
     * and write errors are printed rather than thrown, so a failed save is silent to the caller.
     */
    public static void saveFailedTrackers(OfflineStore store, String[] urls) {
        Context context = SdkHolder.sdk.app;
        if (context == null) return;
        GsonBuilder builder = new GsonBuilder();
        // The naming policy only renames object fields; a string array serialises the same either
        // way.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        String json = builder.create().toJson(urls);
        FileOutputStream outputStream = null;
        OutputStreamWriter writer = null;
        try {
            // MODE_PRIVATE truncates any existing file, so it holds just the latest list rather
            // than an append of earlier ones.
            outputStream = context.openFileOutput("fenreria.report_failed_trackers", Context.MODE_PRIVATE);
            writer = new OutputStreamWriter(outputStream);
            writer.write(json);
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the first value of a Response-Time header, matched case-insensitively, as an int;
     * writeHeaders stores it as seconds since the epoch. A null map, no such header, an empty
     * value list or a value that fails to parse gives 0, which isCacheExpired treats as no known
     * response time. Example: {response-time=[1000]} gives 1000, {Response-Time=[abc]} gives 0.
     */
    public static int parseResponseTime(HashMap<String, List<String>> headers) {
        if (headers != null) {
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                String key = header.getKey();
                List<String> value = header.getValue();
                if (value == null || value.size() == 0) continue;
                if (key.equalsIgnoreCase("Response-Time")) {
                    try {
                        return Integer.parseInt(value.get(0));
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Derives the header sidecar name from a cache file name or path; readHeaders, writeHeaders,
     * removeUnusedFiles and removePage all pair a cached file with its headers through this call,
     * so changing it leaves existing sidecars unpaired.
     */
    public static String headerFileName(String originUrl) {
        return TextCipher.join(originUrl, "_headers");
    }

    /**
     * Runs TrackerUpdateTask for url on an io thread and hands its items to TrackerResultHandler
     * mode 0 on the main thread; it returns before any of that work is done.
     */
    public static void startLoading(String url, OfflineStore offlineStore) {
        TrackerUpdateTask source = new TrackerUpdateTask(offlineStore, url, 0);
        Observable.create(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TrackerResultHandler(offlineStore, 0));
    }

    /**
     * Synchronized on the class and returns TrackerStoreHolder.store as it stands.
     */
    public static synchronized OfflineStore getInstance() {
        return TrackerStoreHolder.store;
    }

    /**
     * Guard for the mode-12 constructor, which reflects on AutoCompleteTextView methods; on API 29
     * and above it throws UnsupportedClassVersionError before any lookup is tried.
     */
    public static void checkApiLevelBelow29() {
        if (Build.VERSION.SDK_INT >= 29) {
            throw new UnsupportedClassVersionError("This function can only be used for API Level < 29.");
        }
    }

    /**
     * Needs first to hold the cache directory path from the (Context, OfflineStore) constructor.
     * The body goes to first + separator + the cache name of originUrl and that path string is
     * returned; an IOException while opening or writing yields null instead.
     */
    public String writeCacheFile(String originUrl, byte[] data) {
        String cacheFileName = CacheKeys.cacheFileName(originUrl, true);
        String path = StringUtils.concat(new StringBuilder().append((String) first), File.separator, cacheFileName);
        File destFile = new File(path);
        try {
            int size = data.length;
            FileOutputStream out = null;
            try {
                out = FileUtils.openOutputStream(destFile);
                out.write(data, 0, size);
                out.close();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        String identifier = PageUrls.cacheKey(originUrl);
        destFile.getAbsolutePath();
        return path;
    }

    /**
     * Bitmap source for the (AdLoadContext, Context, File) layout: decodes the file in second with
     * the context in first and emits at most one item before completing.
     */
    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        Uri uri = Uri.fromFile((File) second);
        Context context = (Context) first;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Sample size 1 decodes at full resolution, and RGB_565 uses 2 bytes per pixel instead of
        // 4, so a 1000 x 1000 image takes about 2 MB rather than 4 MB, at the cost of alpha.
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap;
        // Throwable is caught so that decode failures, out-of-memory errors included, end in an
        // empty stream that completes instead of an error signal.
        try {
            bitmap = BitmapDecoder.decode(context, uri, options);
        } catch (Throwable e) {
            e.printStackTrace();
            bitmap = null;
        }
        if (bitmap != null) {
            emitter.onNext(bitmap);
        }
        emitter.onComplete();
    }

    /**
     * Reads the JSON sidecar written by writeHeaders for originUrl from the directory in first and
     * turns each array-valued name into a list of strings, for example {"Content-Length":["42"]}
     * into {Content-Length=[42]}. Returns null when the file is missing, cannot be read or is not
     * a JSON object; names whose value is not an array are dropped.
     */
    public HashMap<String, List<String>> readHeaders(String originUrl) {
        String cacheFileName = CacheKeys.cacheFileName(originUrl, true);
        // The sidecar is named from the cache file name, not the raw URL, matching how
        // writeHeaders names it.
        String headerFileName = OfflineStore.headerFileName(cacheFileName);
        File file = new File((String) first, headerFileName);
        if (!file.exists()) return null;

        String headerJson = null;
        try {
            headerJson = FileUtils.readText(file, Charset.forName("utf-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (headerJson == null) {
            return null;
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(headerJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) return null;

        HashMap<String, List<String>> headers = new HashMap<>();

        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            JSONArray array = jsonObject.optJSONArray(key);
            if (array == null) continue;

            List<String> values = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                String value = array.optString(i);
                if (value == null) continue;
                values.add(value);
            }

            headers.put(key, values);
        }

        return headers;
    }

    /**
     * Needs second to be a Context and third the config manager from the Context constructor.
     * Every path named by a stored config, html page and resources, plus each one's header
     * sidecar, goes into a keep set; then each file in the cache directory that is neither in that
     * set nor a config file is deleted. Synchronized on this instance, so two sweeps do not
     * interleave.
     */
    public synchronized void removeUnusedFiles() {
        Collection<OfflineConfig> values = ((HashMap<String, OfflineConfig>) ((OfflineStore) third).first).values();
        HashSet<String> files = new HashSet<>();
        for (OfflineConfig config : values) {
            if (config.getHtml() != null && config.getHtml().getPath() != null) {
                files.add(config.getHtml().getPath());
                files.add(OfflineStore.headerFileName(config.getHtml().getPath()));
            }
            List<AssetConfig> resources = config.getResources();
            if (resources != null) {
                for (AssetConfig asset : resources) {
                    if (asset == null) continue;
                    if (asset.getPath() != null) {
                        files.add(asset.getPath());
                        files.add(OfflineStore.headerFileName(asset.getPath()));
                    }
                }
            }
        }

        String cachePath = CacheKeys.cachePath((Context) second);
        if (cachePath == null) return;

        File dir = new File(cachePath);
        File[] fs = dir.listFiles();
        if (fs == null) return;

        // Comparison uses absolute paths, so a config path stored in any other form never matches
        // and its file is deleted.
        for (File f : fs) {
            String path = f.getAbsolutePath();
            // Files ending in _config hold the page configs themselves and are kept regardless of
            // the keep set; removePage deletes them.
            if (path.endsWith("_config")) continue;
            if (files.contains(path)) continue;
            f.delete();
            f.getName();
        }
    }

    /**
     * Answers a JavaScript call in the WebView layout: the result triple becomes
     * {"ret","msg","params"} JSON and is passed as one string argument to the function named in
     * second. An empty callback name or a collected WebView drops the answer with a log.
     */
    public void sendJsResult(ValueTriple result) {
        String pageUrl = (String) third;
        String callback = (String) second;
        if (TextUtils.isEmpty(callback)) {
            Log.e("JsCall", "callback is empty.");
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("ret", result.first);
        json.addProperty("msg", (String) result.second);
        json.add("params", (JsonObject) result.third);
        String params = json.toString();
        // keep the JSON text intact inside the single-quoted script argument
        String escaped = params.replace("\\", "\\\\").replace("'", "\\'");
        // Backslashes are doubled before quotes are escaped; the other order would double the
        // backslash just added before each quote, turning it's into it\\'s, which ends the string
        // early.
        String script = String.format(Locale.ENGLISH, "javascript:%s('%s')", callback, escaped);
        // Held weakly, so this object does not keep a closed page's WebView alive; once it is
        // collected the answer is dropped.
        WebView view = ((WeakReference<WebView>) first).get();
        if (view == null) {
            Log.e("JsCall", "webView is null.");
            return;
        }
        String currentUrl = view.getUrl();
        URL current = null;
        URL expected = null;
        try {
            // A null or malformed URL leaves its side null, which fails the match below and drops
            // the answer.
            expected = new URL(pageUrl);
        } catch (MalformedURLException ignored) {
        }
        try {
            current = new URL(currentUrl);
        } catch (MalformedURLException ignored) {
        }
        // only answer when the page is still the one that made the call
        if (expected != null && current != null && TextUtils.equals(expected.getHost(), current.getHost())
                && TextUtils.equals(expected.getPath(), current.getPath())) {
            // Only host and path are compared, so a URL with path /p on host h matches whatever
            // its scheme, port, query or fragment; a navigation to another host or path gets no
            // answer.
            view.loadUrl(script);
            return;
        }
        Log.e("JsCall", "ur changed, url: " + pageUrl + " , current: " + currentUrl);
    }

    /**
     * Saves through the config store in second and caches the config it returns, keyed by the URL
     * of its html asset. A null from saveConfig, or a config with no html asset, leaves the map
     * unchanged; a later config with the same html URL replaces the earlier one in the map.
     */
    public void putConfig(OfflineConfig config) {
        config = ((OfflineConfigStore) second).saveConfig(config);
        if (config == null) return;
        AssetConfig assetConfig = config.getHtml();
        if (assetConfig == null) return;
        ((HashMap<String, OfflineConfig>) first).put(assetConfig.getUrl(), config);
    }

    public void writeHeaders(String originUrl, Map<String, List<String>> headers) {
        JSONObject jsonObject = new JSONObject();
        for (String key : headers.keySet()) {
            if (key == null) continue;
            List<String> values = headers.get(key);
            JSONArray array = new JSONArray(values);
            try {
                jsonObject.put(key, array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Old headers must be read before the file is overwritten below, or the Content-Type
        // carried over from them would be lost.
        HashMap<String, List<String>> oldHeaders = this.readHeaders(originUrl);
        // the headers written are those of a response just received, so freshness counts from now
        int responseTime = (int) (System.currentTimeMillis() / 1000);
        List<String> rt = new ArrayList<>();
        rt.add(String.valueOf(responseTime));
        try {
            // put replaces any Response-Time in the incoming headers, so the stored value is this
            // write's time in seconds; at 1000 s the sidecar holds Response-Time [1000].
            jsonObject.put("Response-Time", new JSONArray(rt));
        } catch (JSONException ignored) {

        }

        // A Content-Type from the previous sidecar is kept when the new headers lack one, and the
        // loop stops after the first one found. Example: new {Cache-Control=[max-age=60]} with old
        // {Content-Type=[text/html]} writes Cache-Control, Response-Time and Content-Type.
        if (oldHeaders != null) {
            for (Map.Entry<String, List<String>> entry : oldHeaders.entrySet()) {
                if (entry.getValue() == null) continue;
                if ("Content-Type".equalsIgnoreCase(entry.getKey()) && !jsonObject.has("Content-Type")) {
                    JSONArray array = new JSONArray(entry.getValue());
                    try {
                        jsonObject.put("Content-Type", array);
                        break;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        }

        String cacheFileName = CacheKeys.cacheFileName(originUrl, true);
        String headerFileName = OfflineStore.headerFileName(cacheFileName);
        File headerFile = new File((String) first, headerFileName);
        String headerJson = jsonObject.toString();
        try {
            // Write errors are printed, not thrown, so the caller cannot tell whether the sidecar
            // was saved.
            FileUtils.writeText(headerFile, headerJson, Charset.forName("utf-8"));
            String identifier = PageUrls.cacheKey(originUrl);
            headerFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void sendTrackers(String[] data) {
        for (String url : data) {
            // A URL already in the first list is skipped unless it also appears in the second
            // list, so only new URLs and those held in second are sent.
            if (((ArrayList<String>) first).contains(url) && !((ArrayList<String>) second).contains(url)) {
                continue;
            }
            // URLUtil.isNetworkUrl accepts only http and https URLs, so other schemes, empty
            // strings and null are logged and skipped.
            if (!URLUtil.isNetworkUrl(url)) {
                String msg = "invalid tracker: " + url;
                Logger.log("a", msg);
                continue;
            }

            // First stream: TrackerReportTask for the URL runs on the main thread with no-op item
            // and completion handlers; an error there goes to RxJava's global error handler
            // through ON_ERROR_MISSING.
            Observable.create(new TrackerReportTask(url, this))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            Functions.emptyConsumer(),
                            Functions.ON_ERROR_MISSING,
                            Functions.EMPTY_ACTION
                    );

            // Second stream: the request for the URL runs on an io thread, and its success or
            // failure is delivered on the main thread to TrackerReportTask or TrackerErrorHandler.
            Single<Object> request = Single.create(new ApiRequest(url, null)).subscribeOn(Schedulers.io());
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            TrackerReportTask onSuccess = new TrackerReportTask(url, this);
            TrackerErrorHandler onError = new TrackerErrorHandler(this, url);
            ConsumerSingleObserver<Object> observer = new ConsumerSingleObserver<Object>(onSuccess, onError);
            // subscribes directly; failures other than a null pointer are reported and wrapped
            try {
                request.observeOn(mainScheduler).subscribe(observer);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                // Fatal errors such as VirtualMachineError are rethrown unchanged; any other
                // Throwable becomes the cause of the thrown NullPointerException.
                Exceptions.throwIfFatal(e);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
        }
    }

    /**
     * Reads the config for url straight from disk, not from the in-memory map, using the config
     * store in second. Returns null for a null or empty url, an unknown cache directory or a
     * missing config file, else whatever readConfig returns.
     */
    public OfflineConfig getConfig(String url) {
        if (TextUtils.isEmpty(url)) return null;
        String identifier = PageUrls.cacheKey(url);
        OfflineConfigStore configStore = (OfflineConfigStore) second;
        String cachePath = CacheKeys.cachePath((Context) configStore.context);
        if (cachePath == null) {
            Log.e("OfflineConfigStore", "getConfig error: cachePath is null.");
            return null;
        }
        String fileName = OfflineConfigStore.configFileName(identifier);
        String filePath = StringUtils.concat(StringUtils.newBuilder(cachePath), File.separator, fileName);
        File file = new File(filePath);
        if (!file.exists()) {
            Log.e("OfflineConfigStore", "getConfig error: file not exists.");
            return null;
        }
        return configStore.readConfig(file);
    }

    /**
     * Returns the cached body file of url only when it looks complete: the Content-Length stored
     * in the sidecar, matched case-insensitively, must equal the file size. Example:
     * Content-Length 1024 with a 1000-byte file gives null and an error log; 1024 with 1024 bytes
     * gives the file. A missing, zero or unparsable Content-Length skips the check.
     */
    public File findResourceCache(String url) {
        String cachePath = CacheKeys.resourcePath((String) first, url, false);
        if (cachePath == null) return null;

        HashMap<String, List<String>> headers = this.readHeaders(url);
        String contentLength = null;
        if (headers != null) {
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                String key = header.getKey();
                List<String> value = header.getValue();
                if (value == null || value.size() == 0) continue;
                if (key.equalsIgnoreCase("Content-Length")) {
                    contentLength = value.get(0);
                    break;
                }
            }
        }
        long length = 0;
        try {
            length = contentLength != null ? Long.parseLong(contentLength) : 0;
        } catch (Exception ignored) { }

        File file = new File(cachePath);
        // File.length() is 0 for a missing file, so with no usable Content-Length the File is
        // returned without its existence being checked here.
        if (length == 0 || length == file.length()) {
            return file;
        }
        String msg = String.format(Locale.ENGLISH, "findResourceCache error, file length: (%d) != contentLength: (%d)", file.length(), length);
        Log.e("OfflineStore", msg);

        return null;
    }

    /**
     * A cached response counts as fresh only when its sidecar gives a positive max-age and a
     * positive Response-Time and the current time in seconds is at most their sum; every other
     * case, missing headers included, returns true. Example: Response-Time 1000 with max-age=60
     * stays fresh through second 1060 and is expired at 1061.
     */
    public boolean isCacheExpired(String url) {
        boolean result = true;
        HashMap<String, List<String>> headers = this.readHeaders(url);
        if (headers == null) {
            Log.w("OfflineStore", "isCacheExpired, headers is null.");
            return result;
        }

        // the last Cache-Control header decides the max-age, 0 when it has none
        int maxAge = 0;
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            String key = header.getKey();
            List<String> value = header.getValue();
            if (value == null || value.size() == 0) continue;
            if (key.equalsIgnoreCase("Cache-Control")) {
                maxAge = 0;
                String cacheControl = value.get(0);
                if (cacheControl == null) continue;
                // Only the first value of the header is parsed; its directives are lower-cased and
                // split on commas, so public, Max-Age=300 yields 300.
                String[] args = cacheControl.toLowerCase().split(",");
                // The anchors require the whole trimmed directive to match, so s-maxage=300 or
                // max-age=30x are not read; a number too large for an int fails to parse and the
                // next directive is tried.
                Pattern pattern = Pattern.compile("^max-age=(\\d+)$");
                for (String arg : args) {
                    Matcher matcher = pattern.matcher(arg.trim());
                    if (!matcher.find()) continue;
                    String str = matcher.group(1);
                    try {
                        maxAge = Integer.parseInt(str);
                        break;
                    } catch (Exception ignored) { }
                }
            }
        }

        int responseTime = parseResponseTime(headers);
        result = true;

        // responseTime + maxAge is int arithmetic, so a max-age near Integer.MAX_VALUE wraps
        // negative and the entry counts as expired.
        if (maxAge > 0 && responseTime > 0) {
            int time = (int) (System.currentTimeMillis() / 1000);
            if (time <= responseTime + maxAge) {
                result = false;
            }
        }

        String identifier = PageUrls.cacheKey(url);
        long current = System.currentTimeMillis();

        return result;
    }

    /**
     * Runs the task on the SerialExecutor in first, built by the ExecutorService constructor;
     * androidx's SerialExecutor runs tasks one at a time in the order given.
     */
    public void executeOnTaskThread(Runnable runnable) {
        ((SerialExecutor) first).execute(runnable);
    }

    /**
     * Does nothing when the second list is empty. Otherwise the list is copied to an array,
     * FailedTrackerTask mode 1 is started (subscribed on the main thread, items handled on an io
     * thread by TrackerResultHandler mode 0), and the copied URLs go to sendTrackers at once,
     * without waiting for that task.
     */
    public void retryFailedTrackers() {
        ArrayList<String> failed = (ArrayList<String>) second;
        if (failed.size() == 0) return;
        String[] arr = failed.toArray(new String[0]);
        FailedTrackerTask source = new FailedTrackerTask(this, 1);
        Observable.create(source)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(new TrackerResultHandler(this, 0));
        sendTrackers(arr);
    }

    /**
     * Needs second to be a Context and third the config manager. Deletes the page's html file and
     * each resource file, each with its header sidecar, by file name through CacheKeys.deleteFile,
     * then deletes the config file and drops the map entry.
     */
    public void removePage(String url) {
        OfflineStore configManager = (OfflineStore) third;
        // The config is read from disk; without it nothing is deleted, since the list of files
        // comes from the config.
        OfflineConfig config = configManager.getConfig(url);
        if (config == null) {
            Log.e("OfflineStore", "removePage error: config not found.");
            return;
        }

        AssetConfig assetConfig = config.getHtml();
        Context context = (Context) second;
        if (assetConfig != null) {
            String path = assetConfig.getPath();
            if (path != null) {
                File file = new File(path);
                CacheKeys.deleteFile(context, file.getName());
                file.getName();
                File headerFile = new File(headerFileName(path));
                CacheKeys.deleteFile(context, headerFile.getName());
                headerFile.getName();
            }
        }

        List<AssetConfig> assets = config.getResources();
        if (assets != null) {
            for (AssetConfig asset : assets) {
                String path = asset.getPath();
                if (path == null) continue;
                File file = new File(path);
                CacheKeys.deleteFile(context, file.getName());
                file.getName();
                File headerFile = new File(headerFileName(path));
                CacheKeys.deleteFile(context, headerFile.getName());
                headerFile.getName();
            }
        }

        // The config file and map entry are touched only for a non-empty url, and the entry is
        // removed only when the file was actually deleted, so a failed delete leaves the entry in
        // place.
        if (url != null && url.length() != 0) {
            String cachePath = CacheKeys.cachePath((Context) ((OfflineConfigStore) configManager.second).context);
            boolean del = false;
            if (cachePath == null) {
                Log.e("OfflineConfigStore", "deleteConfig error: cachePath is null.");
            } else {
                String fileName = OfflineConfigStore.configFileName(PageUrls.cacheKey(url));
                String filePath = StringUtils.concat(StringUtils.newBuilder(cachePath), File.separator, fileName);
                File file = new File(filePath);
                if (file.exists()) {
                    del = file.delete();
                } else {
                    Log.e("OfflineConfigStore", "deleteConfig error: file '" + fileName + "' not exists.");
                }
            }
            if (del) {
                ((HashMap<String, OfflineConfig>) configManager.first).remove(PageUrls.cacheKey(url));
            }
        }
    }

    /**
     * Posts event for the LifecycleRegistry in first on the Handler in second. A dispatch still
     * waiting in the queue is run first, so the earlier event reaches the registry before the new
     * one; androidx's DispatchRunnable delivers its event only once, so the queued copy then does
     * nothing. Posting at the front of the queue runs the new event ahead of other pending
     * messages.
     */
    public void dispatch(Lifecycle.Event event) {
        DispatchRunnable lastDispatch = (DispatchRunnable) third;
        if (lastDispatch != null) {
            lastDispatch.run();
        }
        DispatchRunnable dispatchRunnable = new DispatchRunnable((LifecycleRegistry) first, event);
        third = dispatchRunnable;
        ((Handler) second).postAtFrontOfQueue(dispatchRunnable);
    }

    /**
     * Builds a ConsentModule from the consent state cached in first, the value of second's y() and
     * the storage cached in third; each call builds a new module.
     */
    @Override
    public ConsentModule get() {
        ConsentState state = (ConsentState) ((CachedValueProvider) first).get();
        ConsentModule module = ((ResponseHandler) second).y();
        ConsentStorage storage = (ConsentStorage) ((CachedValueProvider) third).get();
        return new ConsentModule(state, module, storage, 4);
    }

    /**
     * Assembles one consent request for activity. Needs first to be the Application, second an
     * AdIdProvider and third a ConsentStorage. Debug settings come from the handler's delegate, or
     * a freshly built default when it has none. Throws ConsentException code 3 when the manifest
     * lacks the application ID meta-data.
     */
    public ConsentRequestData buildConsentParams(Activity activity, MultiRoleHandler multiRoleHandler) throws ConsentException {
        SignalLatch debugSettings = (SignalLatch) multiRoleHandler.delegate;
        Context context = (Application) first;
        if (debugSettings == null) {
            debugSettings = new ResponseHandler(context, 3).build();
        }
        ConsentRequestData requestData = new ConsentRequestData();
        String fallbackLabel = null;
        String applicationId;
        // TextUtils.isEmpty(null) is true, so this branch is never taken and the ID is read from
        // the manifest meta-data.
        if (!TextUtils.isEmpty(null)) {
            applicationId = null;
        } else {
            Bundle bundle = null;
            try {
                bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            if (bundle != null) {
                applicationId = bundle.getString("com.google.android.gms.ads.APPLICATION_ID");
            } else {
                applicationId = null;
            }
            if (TextUtils.isEmpty(applicationId)) {
                throw new ConsentException(3, "The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">");
            }
        }
        requestData.appId = applicationId;
        AdIdProvider adIdProvider = (AdIdProvider) second;
        String adId;
        try {
            // AdvertisingIdClient blocks and refuses main-thread calls, so this method must run
            // off the main thread; when the lookup fails the ad ID is left unset rather than
            // failing the request.
            adId = AdvertisingIdClient.getAdvertisingIdInfo(adIdProvider.context).getId();
        } catch (IOException | GooglePlayServicesNotAvailableException e) {
            Log.d("UserMessagingPlatform", "Failed to get ad id.", e);
            adId = null;
        }
        if (adId != null) {
            requestData.adId = adId;
        }
        List list;
        // The preview debug feature is requested only when the debug settings latch has been
        // signaled; otherwise an empty immutable list is sent.
        if (!debugSettings.signaled) {
            list = Collections.EMPTY_LIST;
        } else {
            ArrayList<DebugFeature> features = new ArrayList<>();
            list = features;
            features.add(DebugFeature.PREVIEWING_DEBUG_MESSAGES);
        }
        requestData.debugFeatures = list;
        requestData.storedInfo = ((ConsentStorage) third).readStoredInfo();
        requestData.underAgeTag = Boolean.FALSE;
        int sdkInt = Build.VERSION.SDK_INT;
        // API 21 and up gives a BCP 47 tag such as en-US; older devices get the Locale.toString
        // form such as en_US.
        requestData.languageTag = sdkInt >= 21 ? Locale.getDefault().toLanguageTag() : Locale.getDefault().toString();
        // Device record: third is the SDK level, second the device model, first the constant 2.
        ValueTriple deviceInfo = new ValueTriple(2);
        deviceInfo.third = sdkInt;
        deviceInfo.second = Build.MODEL;
        deviceInfo.first = 2;
        requestData.deviceInfo = deviceInfo;
        Configuration configuration = context.getResources().getConfiguration();
        context.getResources().getConfiguration();
        kd screenInfo = new kd(1);
        screenInfo.m = configuration.screenWidthDp;
        screenInfo.n = configuration.screenHeightDp;
        screenInfo.o = (double) context.getResources().getDisplayMetrics().density;
        List cutoutRects;
        // Cutouts exist only from API 28. Before that, or when the window, decor view, root insets
        // or cutout is missing, an empty list is sent; getRootWindowInsets is null until the view
        // is attached, so a call before the window is shown sends no cutouts.
        if (sdkInt < 28) {
            cutoutRects = Collections.EMPTY_LIST;
        } else {
            Window window = activity.getWindow();
            View view;
            if (window == null) {
                view = null;
            } else {
                view = window.getDecorView();
            }
            WindowInsets insets;
            if (view == null) {
                insets = null;
            } else {
                insets = view.getRootWindowInsets();
            }
            DisplayCutout cutout;
            if (insets == null) {
                cutout = null;
            } else {
                cutout = insets.getDisplayCutout();
            }
            if (cutout == null) {
                cutoutRects = Collections.EMPTY_LIST;
            } else {
                CutoutCompat.prepare(cutout);
                ArrayList<CutoutRect> rects = new ArrayList<>();
                // Each non-null bounding rect is copied edge by edge, in pixels, into a
                // CutoutRect.
                for (Rect rect : cutout.getBoundingRects()) {
                    if (rect != null) {
                        CutoutRect cutoutRect = new CutoutRect();
                        cutoutRect.left = rect.left;
                        cutoutRect.right = rect.right;
                        cutoutRect.top = rect.top;
                        cutoutRect.bottom = rect.bottom;
                        rects.add(cutoutRect);
                    }
                }
                cutoutRects = rects;
            }
        }
        screenInfo.p = cutoutRects;
        requestData.screenInfo = screenInfo;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // The app-info record reuses this class through the char constructor: package name, then
        // label, then the version code as a decimal string, which stays null if package info was
        // not found.
        OfflineStore appInfo = new OfflineStore('\0');
        appInfo.first = context.getPackageName();
        CharSequence applicationLabel = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
        appInfo.second = applicationLabel != null ? applicationLabel.toString() : fallbackLabel;
        if (packageInfo != null) {
            // getLongVersionCode from API 28 includes the major version in its upper 32 bits;
            // older devices give the int versionCode.
            appInfo.third = Long.toString(Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode);
        }
        requestData.appInfo = appInfo;
        requestData.sdkInfo = new SdkVersionInfo(2);
        return requestData;
    }

    /**
     * Mode 11 sets first and second to the shared empty immutable list, mode 12 looks up
     * AutoCompleteTextView methods, and any other value builds the tracker layout.
     */
    public OfflineStore(int mode) {
        switch (mode) {
            case 11:
                second = first = Collections.EMPTY_LIST;
                return;
            case 12:
                first = null;
                second = null;
                third = null;
                // Throws on API 29 and above before any reflection; each method not found leaves
                // its slot null, so users of this layout must check each slot.
                checkApiLevelBelow29();
                try {
                    Method doBeforeTextChanged =
                            AutoCompleteTextView.class.getDeclaredMethod("doBeforeTextChanged");
                    first = doBeforeTextChanged;
                    doBeforeTextChanged.setAccessible(true);
                } catch (NoSuchMethodException ignored) {
                }
                try {
                    Method doAfterTextChanged =
                            AutoCompleteTextView.class.getDeclaredMethod("doAfterTextChanged");
                    second = doAfterTextChanged;
                    doAfterTextChanged.setAccessible(true);
                } catch (NoSuchMethodException ignored) {
                }
                try {
                    // getMethod, unlike getDeclaredMethod above, finds only public methods,
                    // inherited ones included.
                    Method ensureImeVisible =
                            AutoCompleteTextView.class.getMethod("ensureImeVisible", boolean.class);
                    third = ensureImeVisible;
                    ensureImeVisible.setAccessible(true);
                } catch (NoSuchMethodException ignored) {
                }
                return;
            // Tracker layout: first and second are empty lists, third a LinkedList.
            // FailedTrackerTask mode 2 then runs on an io thread and TrackerResultHandler mode 1
            // gets its items on the main thread, so the lists may fill after the constructor
            // returns.
            default: {
                first = new ArrayList<>();
                second = new ArrayList<>();
                third = new LinkedList<>();
                FailedTrackerTask loader = new FailedTrackerTask(this, 2);
                Observable.create(loader)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TrackerResultHandler(this, 1));
                // The lifecycle listener is registered only when the SDK already has an activity
                // tracker; otherwise this instance gets no lifecycle callbacks.
                ActivityTracker tracker = SdkHolder.sdk.lifecycleCallbacks;
                if (tracker != null) {
                    LifecycleAction action = new LifecycleAction(this, 0);
                    tracker.lifecycleListeners.add(action);
                }
                return;
            }
        }
    }

    /**
     * Config-manager layout: first is the page config map, second the OfflineConfigStore for
     * context. The store gets a load callback, and a separate load runs on an io thread with
     * results handled on the main thread, so the map may be empty right after construction.
     */
    public OfflineStore(Context context) {
        first = new HashMap<>();
        OfflineConfigStore store = new OfflineConfigStore(context);
        second = store;
        store.loadCallback = new ConfigLoadCallback(this);
        ConfigLoadCallback loader = new ConfigLoadCallback(this);
        Observable.create(loader)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConfigLoadCallback(this));
    }

    /**
     * Cache-file layout: second is the context, third the config manager used by removeUnusedFiles
     * and removePage, and first the cache directory path, which may be null.
     */
    public OfflineStore(Context context, OfflineStore configManager) {
        second = context;
        this.third = configManager;
        first = CacheKeys.cachePath(context);
    }

    /**
     * JavaScript-callback layout used by sendJsResult: first a weak reference to the WebView,
     * second the callback function name, third the URL of the page that made the call.
     */
    public OfflineStore(WebView view, String pageUrl, String callback) {
        first = new WeakReference<>(view);
        this.third = pageUrl;
        second = callback;
    }

    /**
     * Bitmap-source layout used by subscribe: first the context, second the image file, third the
     * load task.
     */
    public OfflineStore(AdLoadContext task, Context context, File file) {
        third = task;
        first = context;
        second = file;
    }

    /**
     * Generic layout for roles such as get(), where each slot's type is set by the caller.
     */
    public OfflineStore(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Task-executor layout: a Handler on the main looper, a ModeExecutor mode 3 bound to this
     * instance, and a SerialExecutor over service for executeOnTaskThread.
     */
    public OfflineStore(ExecutorService service) {
        second = new Handler(Looper.getMainLooper());
        third = new ModeExecutor(this, 3);
        first = new SerialExecutor(service);
    }

    /**
     * Lifecycle layout used by dispatch. The no-argument Handler binds to the calling thread's
     * Looper and throws if that thread has none, so this must be built on a Looper thread such as
     * the main thread.
     */
    public OfflineStore(LifecycleOwner owner) {
        first = new LifecycleRegistry(owner);
        second = new Handler();
    }

    /**
     * Twilight layout: first the context, second the location manager, third a fresh
     * TwilightState.
     */
    public OfflineStore(Context context, LocationManager locationManager) {
        third = new TwilightState();
        this.first = context;
        second = locationManager;
    }
}
