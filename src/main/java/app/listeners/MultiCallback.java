/*
 * One class serves as Firebase component factory, RxJava function, emitter source and consumer,
 * and event listener, with the kind and target given at construction deciding what each call does.
 * The two final fields are the only state, so each instance does one job: handing back a fixed
 * component, turning an HTTP response into an I/O-scheduled Observable, forwarding an init error,
 * trimming the offline cache, setting up device ids, or closing out a load timeout, SDK init or
 * init timer. commitContent passes IME content to a ReceiverView.
 */
package app.listeners;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

import app.ads.bridge.AppSetHelper;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;
import app.consent.SdkRewardedVideo;
import androidx.core.view.ContentInfoCompat.BuilderCompat;
import androidx.core.view.ContentInfoCompat.BuilderCompat31Impl;
import androidx.core.view.ContentInfoCompat.BuilderCompatImpl;
import androidx.core.view.ViewCompat;
import app.core.AppUtils;
import app.holder.AdHolder;
import app.ads.InitCallback;
import io.reactivex.functions.Function;
import app.offline.InitTimer;
import app.offline.InstallationFile;
import app.offline.OfflineStore;
import app.offline.SdkHolder;
import app.offline.SdkInitializer;
import app.offline.FenreRiaSdk;
import app.offline.SdkUtils;
import sorting.FileComparator;
import app.support.StatReporter;
import app.widget.ReceiverView;

import com.fenreria.sdk.AppSession;
import com.fenreria.sdk.ApiResponse;
import com.fenreria.sdk.RewardVideoLoadResult;
import com.fenreria.sdk.RewardVideoLoadEvent;
import com.fenreria.sdk.CacheKeys;
import com.fenreria.sdk.OfflineConfig;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.internal.ads.ResponseHandler;

import inputmethod.ContentInfoCompat;
import threading.EventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.UUID;

import vn.galsario.gartetec.GarteTecApp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class MultiCallback implements Consumer<Object>, ComponentFactory, EventListener, ObservableOnSubscribe<Object>, Function<Object, Object> {
    public final int kind;

    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object create(ComponentContainer container) {
        // Always returns the same target object, whatever the container holds.
        return target;
    }

    @Override
    public Object apply(Object response) {
        // Only status 200 leads to work: the target path and the body stream go into a
        // ResponseHandler callable that runs on the io scheduler once subscribed. Any other status
        // gives an empty Observable, which completes with no item.
        ApiResponse apiResponse = (ApiResponse) response;
        if (apiResponse.statusCode == 200) {
            String path = (String) target;
            InputStream body = (InputStream) apiResponse.body;
            ResponseHandler req = new ResponseHandler(17, path, body);
            Observable<Object> sub = Observable.fromCallable(req);
            return sub.subscribeOn(Schedulers.io());
        } else {
            return Observable.empty();
        }
    }

    /** Forwards the ErrorInfo to the captured InitCallback. */
    @Override
    public void onEvent(ErrorInfo errorInfo) {
        InitCallback cb = (InitCallback) target;
        cb.onError(errorInfo);
    }

    /**
     * Kind 5 trims the offline cache; any other kind stores the installation
     * id and the advertising id and logs build and device info.
     */
    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        // Kind 5 trims the cache; every other kind takes the device-setup branch when subscribed.
        switch (kind) {
            case 5:
                trimCache(emitter);
                break;
            default:
                Context ctx = (Context) target;
                AppSetHelper helper = SdkUtils.deviceInfo;
                // The stored advertiser id is loaded first, so deviceInfo.secondary holds the last
                // known value until the fresh lookup below replaces it.
                SharedPreferences prefs = ctx.getSharedPreferences("com.fenreria.sdk_preferences", Context.MODE_PRIVATE);
                helper.secondary = prefs.getString("advertiser_id", null);
                // TextUtils.isEmpty treats both a missing and an empty saved uid as absent, so
                // either one leads to the file below.
                if (TextUtils.isEmpty(SdkUtils.getUid(ctx))) {
                    String uid = null;
                    // Locking on InstallationFile.class keeps concurrent subscribers from both
                    // creating the file: the first writes a random UUID, later ones read that same
                    // value back.
                    synchronized (InstallationFile.class) {
                        File file = new File(ctx.getFilesDir(), "INSTALLATION_UUID");
                        try {
                            if (!file.exists()) {
                                String newUid = UUID.randomUUID().toString();
                                FileOutputStream fos = new FileOutputStream(file);
                                try {
                                    fos.write(newUid.getBytes());
                                } finally {
                                    fos.close();
                                }
                                uid = newUid;
                            } else {
                                uid = InstallationFile.read(file);
                            }
                        } catch (Exception e) {
                            // On any I/O error the trace is printed and uid stays null, so nothing
                            // is saved and the next run tries again.
                            e.printStackTrace();
                        }
                    }
                    if (uid != null) {
                        SdkUtils.saveUid(ctx, uid);
                    }
                }
                AdvertisingIdClient.Info info = null;
                try {
                    // AdvertisingIdClient refuses calls on the main thread, so this emitter must
                    // be subscribed on a background scheduler; any failure leaves info null.
                    info = AdvertisingIdClient.getAdvertisingIdInfo(ctx);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Without an advertising id the empty string is kept in memory and written over
                // any stored value.
                String gaid = "";
                if (info != null) {
                    gaid = info.getId();
                }
                AppSetHelper gaidHelper = SdkUtils.deviceInfo;
                gaidHelper.secondary = gaid;
                ctx.getSharedPreferences("com.fenreria.sdk_preferences", Context.MODE_PRIVATE).edit().putString("advertiser_id", gaid).apply();
                // Runs on each pass through this branch and ends with the advertising id just
                // stored.
                Log.i("FenreRia",
                        "[FenreRia SDK]\n======Build Info======\nVersion: 0.14.5\nTime: 2022-08-12 15:33:54\nCommit: e7e47ce\n======Device Info======\nOS: "
                                + Build.VERSION.RELEASE
                                + " (API "
                                + Build.VERSION.SDK_INT
                                + ")\nManufacturer: "
                                + Build.MANUFACTURER
                                + "\nModel: "
                                + Build.MODEL
                                + "\nGAID: "
                                + (String) gaidHelper.secondary);
                // Emits a single TRUE, then completes.
                emitter.onNext(Boolean.TRUE);
                emitter.onComplete();
                break;
        }
    }

    public boolean commitContent(AdHolder input, int flags, Bundle opts) {
        int sdkInt = Build.VERSION.SDK_INT;
        // The permission request happens only from API 25 and only with the read-grant flag; if
        // requestPermission() throws, a warning is logged and false returns before any content is
        // delivered.
        if (sdkInt >= 25 && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((ContentInfoCompat) input.value).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // The incoming Bundle is copied, so the caller's own Bundle never gains the extra.
            opts = opts == null ? new Bundle() : new Bundle(opts);
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (InputContentInfo) ((ContentInfoCompat) input.value).getInfo());
        }
        ContentInfoCompat info = (ContentInfoCompat) input.value;
        ClipData clip = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));
        // From API 31 the platform-backed builder is used; either way the clip's single item is
        // the content URI.
        BuilderCompat payloadBuilder = sdkInt >= 31 ? new BuilderCompat31Impl(clip, 2) : new BuilderCompatImpl(clip, 2);
        info = (ContentInfoCompat) input.value;
        payloadBuilder.setLinkUri(info.getLinkUri());
        payloadBuilder.setExtras(opts);
        androidx.core.view.ContentInfoCompat payload = payloadBuilder.build();
        // performReceiveContent returns what the view did not consume, so true means nothing was
        // left over.
        return ViewCompat.performReceiveContent((ReceiverView) target, payload) == null;
    }

    @Override
    public void accept(Object output) {
        switch (kind) {
            case 0: {
                OfflineManager mgr = (OfflineManager) target;
                // Same teardown as AdResultCallback.onAdClosed, except that resource is cleared
                // instead of disposing, and the report carries the fixed 5001 "Ad timeout" result.
                if (mgr.running) {
                    mgr.running = false;
                    mgr.resource = null;
                    FenreRiaSdk sdk = SdkHolder.sdk;
                    ActionTask task = (ActionTask) mgr.lifecycleCallbacks;
                    sdk.pendingCallbacks.remove(task);
                    SharedResources.pool.remove((AdResultCallback) mgr.callback);
                    AdHolder holder = (AdHolder) mgr.items;
                    if (holder != null) {
                        ((SdkRewardedVideo) holder.value).loading = false;
                    }
                    if (mgr.delay > 0L) {
                        // delay holds the start time; a load started at t and timed out at t+8000
                        // reports 8000.
                        long loadTime = System.currentTimeMillis() - mgr.delay;
                        RewardVideoLoadResult stat = new RewardVideoLoadResult(false, 5001, "Ad timeout", loadTime);
                        com.fenreria.sdk.StatEvent statEvent = new RewardVideoLoadEvent(stat);
                        StatReporter.report(new com.fenreria.sdk.StatEvent[] { statEvent });
                    }
                }
                break;
            }
            case 7: {
                SdkInitializer initializer = (SdkInitializer) target;
                GarteTecApp app = initializer.app;
                // AppSession is built only when none exists; later completions keep the first
                // instance.
                if (AppSession.instance == null) {
                    AppSession.instance = new AppSession(app);
                }
                // initialized is set before onReady, so code reached from the notifier already
                // sees it true.
                initializer.initialized = true;
                initializer.readyNotifier.onReady();
                break;
            }
            default: {
                InitTimer timer = (InitTimer) target;
                // pending is cleared before onTimeout runs, so onTimeout sees no pending value.
                timer.pending = null;
                timer.onTimeout();
                break;
            }
        }
    }

    /**
     * Above 10 MiB of cache, removes the pages of the least recently used 40% (plus one)
     * of the stored entries, then completes the emitter.
     */
    private void trimCache(ObservableEmitter<Object> emitter) {
        OfflineStore store = ((com.fenreria.sdk.OfflineManager) target).secondaryCache;
        // The whole trim runs under the store's lock, so the size check and the removals see one
        // set of entries.
        synchronized (store) {
            // Unused files go before measuring, so only what remains counts toward the 10 MiB
            // limit.
            store.removeUnusedFiles();
            long cacheSize = CacheKeys.cacheSize((Context) store.second);
            AppUtils.formatFileSize(cacheSize);
            if (cacheSize > 10485760L) {
                Collection<OfflineConfig> inner =
                        ((HashMap) ((OfflineStore) store.third).first).values();
                LinkedList<File> list = new LinkedList<>();
                HashMap<String, Object> pathMap = new HashMap<>();
                // Entries without an html file are skipped and are never removed; pathMap ties
                // each html path to its URL, the key removePage takes.
                for (OfflineConfig config : inner) {
                    String html = config.getHtml() != null ? config.getHtml().getPath() : null;
                    if (html != null) {
                        list.add(new File(html));
                        pathMap.put(html, config.getHtmlUrl());
                    }
                }
                // Removal walks from the tail of the order set by FileComparator(2).
                Collections.sort(list, new FileComparator(2));
                double size = list.size();
                // Removal count is size * 0.4 + 1, truncated. For example, 10 entries remove 5 and
                // 3 entries remove 2, taken from the tail of the sorted list; no entries remove none.
                int removeCount = (int) (size * 0.4D + 1.0D);
                int idx = 0;
                // The size bound caps removal: with one entry, removeCount is 1 and that single
                // entry is removed.
                while (idx < removeCount && idx < list.size()) {
                    int last = list.size() - 1 - idx;
                    File file = list.get(last);
                    store.removePage((String) pathMap.get(file.getAbsolutePath()));
                    idx++;
                }
            }
        }
        // Completes without emitting an item, whether or not anything was removed.
        emitter.onComplete();
    }

}
