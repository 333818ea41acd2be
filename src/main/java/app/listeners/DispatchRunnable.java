/*
 * Wraps several unrelated one-shot actions in one Runnable type, chosen by the kind and target
 * fixed at construction. run() casts target to whatever type its kind needs, so a target of the
 * wrong type fails with ClassCastException when it runs, not when it is built. Any kind not
 * matched by 0 to 5, including 6, takes the last branch, which reposts itself as kind 6.
 */
package app.listeners;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.adapter.MultiRoleHandler;
import androidx.core.app.ActivityRecreator;
import androidx.core.app.ActivityRecreator.LifecycleCheckCallbacks;
import app.dialog.DialogCallback;
import app.interactive.InteractiveHolder;
import app.offline.SdkReadyCallback;
import app.offline.SdkReadyListener;
import app.offline.FenreRiaSdk;
import app.runnables.PairRunnable;
import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.core.os.TraceCompat;
import app.typeface.TypefaceFactory;

import androidx.emoji2.text.MetadataListReader;
import com.fenreria.sdk.CompatUtils;
import com.fenreria.sdk.interactive.InteractiveAdView;
import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;
import com.google.android.gms.internal.ads.AdQueueHolder;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.LinkedList;

/**
 * One-shot runnables that forward to a captured target. Splits into seven
 * cases on `kind`:
 *  0 — shows SspRewardVideoShowActivity.t
 *  1 — DialogCallback.dispatch(target)
 *  2 — builds the emoji typeface and metadata for an EmojiCompat font
 *      loader and reports the result or the failure to its callback
 *  3 — Toolbar.k()
 *  4 — Activity.recreate(); below API 28 through the reflective
 *      ActivityRecreator, falling back to a plain recreate()
 *  5 — runs and removes every pending SdkReadyListener
 *  6 — reposts itself on the InteractiveAdView's handler while its s is set
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The target's delegate must be the show activity; this branch only makes its skip
                // button visible.
                SspRewardVideoShowActivity activity =
                        (SspRewardVideoShowActivity) ((MultiRoleHandler) target).delegate;
                activity.skipButton.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                DialogCallback.dispatch((DialogCallback) target);
                break;
            }
            case 2: {
                // The loader's callback is read under mLock at each use, since it can be cleared
                // while the fetch and build run outside the lock.
                androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader loader = (androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader) target;
                Object lock = loader.mLock;
                // When the callback is already gone, this returns at once, skipping both the work
                // and cleanUp().
                synchronized (lock) {
                    if (loader.mCallback == null) {
                        return;
                    }
                }
                try {
                    FontInfo result = loader.retrieveFontInfo();
                    int resultCode = result.statusCode;
                    if (resultCode == 2) {
                        synchronized (loader.mLock) {}
                    }
                    // Any status other than 0 becomes an exception, so it reaches the failure
                    // report in the catch below.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    AdQueueHolder rb;
                    try {
                        // Each beginSection is paired with an endSection in a finally, so the
                        // trace stays balanced even when building throws.
                        TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context ctx = loader.mContext;
                        FontInfo[] entries = { result };
                        // The one fetched FontInfo is wrapped in an array and passed with style 0.
                        Typeface tf = TypefaceFactory.impl.createFromFonts(ctx, entries, 0);
                        MappedByteBuffer buf = CompatUtils.mapFontFile(loader.mContext, result.uri);
                        // A null typeface or font buffer is turned into an exception, so the
                        // failure is reported through onFailure.
                        if (buf == null || tf == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            TraceCompat.beginSection("EmojiCompat.MetadataRepo.create");
                            rb = new AdQueueHolder(tf, MetadataListReader.read(buf));
                        } finally {
                            TraceCompat.endSection();
                        }
                    } finally {
                        TraceCompat.endSection();
                    }
                    // A callback cleared since the first check gets no report, but cleanUp() still
                    // runs.
                    synchronized (loader.mLock) {
                        CompatUtils callback = loader.mCallback;
                        if (callback != null) {
                            callback.onAdLoaded(rb);
                        }
                    }
                    // cleanUp() runs after both the success and the failure report.
                    loader.cleanUp();
                } catch (Throwable error) {
                    // The catch also covers the success path, so a throw from onAdLoaded or from
                    // cleanUp ends in onFailure and a further cleanUp.
                    synchronized (loader.mLock) {
                        CompatUtils callback = loader.mCallback;
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }
                    loader.cleanUp();
                }
                break;
            }
            case 3: {
                ((Toolbar) target).k();
                break;
            }
            case 4: {
                Activity activity = (Activity) target;
                // A finishing activity is left alone.
                if (activity.isFinishing()) {
                    return;
                }
                // From API 28 the platform recreate() is used directly; lower levels try the
                // reflective path below first.
                if (Build.VERSION.SDK_INT >= 28) {
                    activity.recreate();
                } else {
                    // On API 26 and 27 the relaunch method is required, and without it recreate()
                    // is the fallback.
                    boolean needsRelaunchCall = Build.VERSION.SDK_INT == 26
                            || Build.VERSION.SDK_INT == 27;
                    Method m = ActivityRecreator.requestRelaunchActivityMethod;
                    if (needsRelaunchCall && m == null) {
                        activity.recreate();
                        return;
                    }
                    // With neither performStop method found, the reflective path is skipped for a
                    // plain recreate().
                    if (ActivityRecreator.performStopActivity3ParamsMethod == null
                            && ActivityRecreator.performStopActivity2ParamsMethod == null) {
                        activity.recreate();
                        return;
                    }
                    try {
                        // Both the token and the main thread object are read reflectively from the
                        // activity; either being null falls back to recreate().
                        Object token = ActivityRecreator.tokenField.get(activity);
                        if (token == null) {
                            activity.recreate();
                            return;
                        }
                        Object mainHandler = ActivityRecreator.mainThreadField.get(activity);
                        if (mainHandler == null) {
                            activity.recreate();
                            return;
                        }
                        Application app = activity.getApplication();
                        // The lifecycle callbacks are registered, and a kind 19 PairRunnable
                        // holding them and the token is posted, before the relaunch, so that
                        // runnable runs only after this call returns.
                        LifecycleCheckCallbacks callbacks = new LifecycleCheckCallbacks(activity);
                        app.registerActivityLifecycleCallbacks(callbacks);
                        Handler h = ActivityRecreator.mainHandler;
                        h.post(new PairRunnable(
                                19,
                                callbacks,
                                token));
                        // Despite its name, this flag picks the reflective relaunch on API 26 and
                        // 27; other levels below 28 call recreate() while the callbacks are
                        // registered.
                        boolean unregisterNow =
                                Build.VERSION.SDK_INT == 26
                                || Build.VERSION.SDK_INT == 27;
                        try {
                            if (unregisterNow) {
                                // The relaunch method is invoked on the object read from
                                // mainThreadField, with the token first among nine arguments.
                                m.invoke(mainHandler,
                                        new Object[]{
                                                token,
                                                null,
                                                null,
                                                0,
                                                Boolean.FALSE,
                                                null,
                                                null,
                                                Boolean.FALSE,
                                                Boolean.FALSE});
                            } else {
                                activity.recreate();
                            }
                        } finally {
                            // Being in a finally, the kind 20 PairRunnable with the application
                            // and the callbacks is posted even when the relaunch throws.
                            h.post(new PairRunnable(
                                    20,
                                    app,
                                    callbacks));
                        }
                    } catch (Throwable error) {
                        // Any failure in the reflective path, including one from the invoke, ends
                        // in a plain recreate().
                        activity.recreate();
                    }
                }
                break;
            }
            case 5: {
                SdkReadyCallback cb = (SdkReadyCallback) target;
                FenreRiaSdk sdk = cb.sdk;
                // The SDK's listener field is cleared before the pending queue runs.
                if (sdk.listener != null) {
                    sdk.listener = null;
                }
                LinkedList list = sdk.pendingCallbacks;
                // Loops over a snapshot array so onReady() may change the live list. Each listener
                // is removed only after it ran. If one throws, it and all later listeners stay
                // queued.
                SdkReadyListener[] arr = (SdkReadyListener[])
                        list.toArray(new SdkReadyListener[0]);
                int n = arr.length;
                for (int i = 0; i < n; i++) {
                    SdkReadyListener listener = arr[i];
                    listener.onReady();
                    list.remove(listener);
                }
                break;
            }
            default: {
                // Reads the InteractiveHolder stored in the target view's s, and stops if there is
                // none.
                InteractiveHolder holder =
                        (InteractiveHolder) ((InteractiveAdView) ((InteractiveHolder) target).view).s;
                if (holder == null) {
                    break;
                }
                InteractiveAdView adView = (InteractiveAdView) holder.view;
                // The new runnable targets the holder just read, not the original target, so the
                // next run starts from that holder's view; reposting stops once the s it checks is
                // null.
                if (adView.s != null) {
                    adView.getHandler().post(new DispatchRunnable(holder, 6));
                }
                break;
            }
        }
    }
}
