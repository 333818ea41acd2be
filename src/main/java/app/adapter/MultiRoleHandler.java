/*
 * Implements many callback, listener and provider interfaces in one class, where the kind field
 * and the runtime type of delegate decide which role an instance plays. Each method casts delegate
 * to the type its role expects and forwards work to it. Ad load results go to an AdRequestCallback
 * or a queue manager, telemetry is written into a one-way binder transaction, and service events
 * are routed to a sink chosen by event code and flags. Value providers build a new object per
 * kind.
 */
package app.adapter;

import app.listeners.DispatchRunnable;
import app.listeners.AdResultCallback;
import app.listeners.ErrorInfo;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.google.gson.internal.ObjectConstructor;

import android.app.Application;
import android.app.Service;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import app.util2.ApplicationHelper;
import app.util2.ConsentManager;
import app.util2.ValueProvider;
import com.google.android.ump.ConsentInformation;
import app.util2.DefaultHosts;
import app.util2.TaskExecutor;
import app.util2.MainThreadHandler;

import com.fenreria.sdk.ResultListener;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.zzw;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa;
import com.google.android.gms.ads.nonagon.signalgeneration.zzam;
import com.google.android.gms.ads.nonagon.signalgeneration.zzf;
import com.google.android.gms.internal.ads.Lt;
import com.google.android.gms.internal.ads.AdQueueHolder;
import com.google.android.gms.internal.ads.QueuePreload;
import com.google.android.gms.internal.ads.Wd;
import com.google.android.gms.internal.ads.tw;
import com.google.android.gms.internal.ads.v6;

import app.service.Sink;
import app.service.ServiceState;
import app.service.Connector;
import app.service.ServiceLink;
import app.service.BoundService;

import androidx.appcompat.view.menu.MenuBuilder;
import app.menu.ToolbarMenuListener;
import androidx.appcompat.widget.ActionMenuPresenter;

import queue.AdQueueManager;
import queue.AdRequestCallback;
import queue.QueuedAd;

import a1.a_2;
import app.binder.TransactionCodes;
import app.remote.EventSink;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.GmsClient;
import app.telemetry.TelemetryBinder;
import telemetry.TelemetryServiceProxy;
import app.result.ResultHolder;

import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener;
import threading.ResultCallback;
import threading.SignalLatch;
import com.google.android.gms.common.api.internal.RemoteCall;
import app.settings.SettingsListener;
import app.events.AdEvent;
import app.compat.ResourceFactory;
import app.compat.ServiceWrapper;
import app.compat.ServiceWrapperApi26;
import androidx.appcompat.widget.AppCompatTextHelper;
import text.StringUtils;
import app.constants.ConstantResolver;
import app.handler.HandlerCallback;
import app.holder.AdHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.offline.Logger;

public class MultiRoleHandler implements ResultListener, tw, EventSink, SupportSQLiteQuery, ObjectConstructor, SettingsListener, ValueProvider, ResultCallback, RemoteCall, MenuBuilder.Callback {
    public static MultiRoleHandler instance;
    // Selects which role this instance plays; fixed by the constructor.
    public final int kind;
    /**
     * Role-specific target, set by the constructors. Each method casts it to its own role's type,
     * so a non-null delegate of another type throws ClassCastException. The field is public and
     * not final, so other code can replace it after construction.
     */
    public Object delegate;

    /**
     * 向队列管理器的 handler 发送 what=6 的消息
     */
    public void sendLoadMessage(AdResultCallback callback) {
        // Requires delegate to be an AdQueueHolder. The callback travels in message.obj and is
        // handled later on the handler's looper thread, not during this call.
        AdQueueManager queueManager = ((AdQueueHolder) delegate).getQueueManager();
        Message message = new Message();
        message.what = 6;
        message.obj = callback;
        queueManager.handler.sendMessage(message);
    }

    public void lockAndRelease() {
        // Takes and at once releases the delegate's monitor, so the call blocks until any other
        // thread holding that same lock leaves its synchronized block. A null delegate throws
        // NullPointerException here.
        synchronized (delegate) {

        }
    }

    @Override
    public Object construct() {
        // Delegate must be a no-argument Constructor, and each call creates a new instance.
        Constructor<?> constructor = (Constructor<?>) delegate;
        try {
            return constructor.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            // Unwraps to the exception thrown inside the constructor, so the cause shows the real
            // failure rather than the reflective wrapper.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args",
                    e.getTargetException());
        } catch (IllegalAccessException e) {
            // Reported as an Error rather than a RuntimeException, so callers that catch
            // RuntimeException do not catch this case.
            throw new AssertionError(e);
        }
    }

    @Override
    public void accept(Object serviceObj, Object joinTaskObj) {
        try {
            // serviceObj must be a TelemetryBinder and joinTaskObj a ResultHolder. Wrong types
            // throw ClassCastException, which the catch below passes on unchanged.
            GmsClient connectionInfo = (TelemetryBinder) serviceObj;
            ResultHolder joinTask = (ResultHolder) joinTaskObj;
            a_2 server = (TelemetryServiceProxy) connectionInfo.getService();
            // getClass throws NullPointerException here if the service is null, before any Parcel
            // is obtained.
            server.getClass();
            Parcel parcel = Parcel.obtain();
            // The interface token is written first so the receiving side can check the descriptor
            // before reading the payload.
            parcel.writeInterfaceToken(server.descriptor);
            int transactionCode = TransactionCodes.CODE;
            TelemetryData data = (TelemetryData) delegate;
            // Leading 0 or 1 tells the reader whether a TelemetryData follows; a null delegate
            // sends only the 0.
            if (data == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                data.writeToParcel(parcel, 0);
            }
            try {
                // FLAG_ONEWAY returns without waiting for the remote side, which is why no reply
                // parcel is passed.
                server.binder.transact(transactionCode, parcel, null, IBinder.FLAG_ONEWAY);
            } finally {
                // Recycling in finally returns the parcel to the pool even when transact throws.
                parcel.recycle();
            }
            // Completes the join task only after transact returns normally. If it throws, the
            // exception propagates and the task is not completed by this method.
            joinTask.callback.complete(null);
        } catch (Throwable e) {
            // Rethrows any Throwable, checked ones included, without wrapping.
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Picks one ServiceState sink from the event code and two flags, then sends argstr together
     * with the list entries in a size-dependent order. For example, event 5 with fill false and
     * skipable true picks closeSink. A two-element list [a, b] is then sent as send(a, b, argstr)
     * with argstr last, while sizes 1 and 3 put argstr first.
     */
    public void dispatchEvent(int event, String argstr, List argArray, boolean fill, boolean skipable) {
        ServiceLink link = (BoundService) delegate;
        ServiceState state = link.connector.state;
        Connector.check(state);
        Sink actionSink;
        // Codes 1, 2, 4 and 5 are mapped, and any other value, 0 and 3 included, falls to
        // startSink. For codes 2 and 5, fill is checked first, and skipable matters only when fill
        // is false.
        switch (event) {
            case 1:
                actionSink = state.impressionSink;
                break;
            case 2:
                if (fill) {
                    actionSink = state.playSink;
                } else if (!skipable) {
                    actionSink = state.loadSink;
                } else {
                    actionSink = state.endCardSink;
                }
                break;
            case 4:
                actionSink = state.errorSink;
                break;
            case 5:
                if (fill) {
                    actionSink = state.skipSink;
                } else if (!skipable) {
                    actionSink = state.pauseSink;
                } else {
                    actionSink = state.closeSink;
                }
                break;
            default:
                actionSink = state.startSink;
                break;
        }
        // An empty list or one longer than three sends argstr alone, ignoring the list contents. A
        // null argArray throws NullPointerException.
        switch (argArray.size()) {
            case 1:
                actionSink.send(argstr, argArray.get(0));
                break;
            case 2:
                actionSink.send(argArray.get(0), argArray.get(1), argstr);
                break;
            case 3:
                actionSink.send(argstr, argArray.get(0), argArray.get(1), argArray.get(2));
                break;
            default:
                actionSink.send(argstr);
                break;
        }
    }

    public ServiceState getServiceComponent() {
        // Builds a new Connector from the Service delegate on every call, with two null arguments.
        // Nothing is cached, so repeated calls return different state objects.
        ServiceState state = Connector.create((Service) delegate, null, null).state;
        Connector.check(state);
        return state;
    }

    @Override
    public String getSql() {
        // The delegate is the SQL text itself, so a non-String delegate throws ClassCastException.
        return ((String) delegate);
    }

    public boolean onTransact(int code, int flags, Bundle data) {
        // Reports every transaction as unhandled, whatever the code, flags or data.
        return false;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        ActionMenuView menuView = (ActionMenuView) delegate;
        // Returns false when the presenter is null or the toolbar's listener list is empty.
        // Otherwise the first element is null-checked by getClass and a ClassCastException is
        // thrown.
        ActionMenuPresenter actionMenuPresenter = menuView.K;
        if (actionMenuPresenter != null) {
            Iterator iterator = ((CopyOnWriteArrayList) ((Toolbar) ((ToolbarMenuListener) actionMenuPresenter).toolbar).S.n).iterator();
            if (iterator.hasNext()) {
                iterator.next().getClass();
                throw new ClassCastException();
            }
        }
        return false;
    }

    @Override
    public void onSuccess(Object object) {
        // Kind 2 throws at once. Every other kind treats the object as AdvertData and reports
        // exactly once to the AdRequestCallback delegate.
        switch (kind) {
            case 2:
                throw new ClassCastException();
            default: {
                com.fenreria.sdk.AdvertData advertData = (com.fenreria.sdk.AdvertData) object;
                ErrorInfo error;
                // Success needs all three checks: ready, a type equal to "ssp" (case-sensitive),
                // and a non-null video. Calling equals on the literal makes a null type a mismatch
                // instead of a NullPointerException. Any miss ends in onAdLoadFailed with code
                // 5003, and an "ssp" object that is not an AdvertStat throws ClassCastException.
                if (advertData.isReady()) {
                    if ("ssp".equals(advertData.getType())) {
                        if (((com.fenreria.sdk.AdvertStat) advertData).video == null) {
                            Log.e("FenreRia", "RewardedVideoAdFetcher, video is null");
                            error = new ErrorInfo(5003, "video is null");
                        } else {
                            ((AdRequestCallback) delegate).onAdLoaded((com.fenreria.sdk.AdvertStat) advertData);
                            // Returning here skips the shared failure report below.
                            return;
                        }
                    } else {
                        Log.e("FenreRia", "RewardedVideoAdFetcher, Data format is not standardized");
                        error = new ErrorInfo(5003, "Data format is not standardized");
                    }
                } else {
                    Log.e("FenreRia", "RewardedVideoAdFetcher, Data format is not standardized");
                    error = new ErrorInfo(5003, "Data format is not standardized");
                }
                ((AdRequestCallback) delegate).onAdLoadFailed(error);
                return;
            }
        }
    }

    @Override
    public void onError(int code, String msg, String detail) {
        // Both branches map codes the same way: -1000 becomes 5003, any positive code is kept with
        // msg, and zero or other negatives become 5005. For example, code -7 gives ErrorInfo(5005,
        // concat(-7, "Request Error: ")), while code 404 gives ErrorInfo(404, msg).
        switch (kind) {
            case 2: {
                ErrorInfo info = null;
                if (code == -1000) {
                    info = new ErrorInfo(5003, StringUtils.concat(code, "Request Error: "));
                } else if (code > 0) {
                    info = new ErrorInfo(code, msg);
                } else {
                    info = new ErrorInfo(5005, StringUtils.concat(code, "Request Error: "));
                }
                // In this branch the delegate carries both the manager and the queued ad that
                // failed.
                QueuePreload self = (QueuePreload) delegate;
                AdQueueManager adQueueManager = (AdQueueManager) self.manager;
                Logger.log(adQueueManager.tag, "preload, onAdLoadFailure.");
                QueuedAd queuedAd = (QueuedAd) self.queuedAd;
                AdResultCallback adListener = queuedAd.callback;
                // A queued ad without a callback is still removed from pending below.
                if (adListener != null) {
                    adListener.onAdClosed(info);
                }
                // Removal comes before flush, so flush runs without the failed entry.
                adQueueManager.pending.remove(queuedAd);
                adQueueManager.flush();
                return;
            }
            default: {
                // The log shows detail, but the ErrorInfo built below carries msg.
                Log.e("FenreRia", "RewardedVideoAdFetcher, onFailed: " + code + ", " + detail);
                ErrorInfo errorInfo = null;
                if (code == -1000) {
                    errorInfo = new ErrorInfo(5003, StringUtils.concat(code, "Request Error: "));
                } else if (code > 0) {
                    errorInfo = new ErrorInfo(code, msg);
                } else {
                    errorInfo = new ErrorInfo(5005, StringUtils.concat(code, "Request Error: "));
                }
                ((AdRequestCallback) delegate).onAdLoadFailed(errorInfo);
                return;
            }
        }
    }

    @Override
    public void c(Object webView) {
        zzam result = (zzam) webView;
        Wd.zze("Initialized webview successfully for SDKCore.");
        // Only when this lookup yields true does it report "sgs" with the current count and set
        // generator.P to true. k() reads that value, so a failure after this point no longer calls
        // A1.
        if ((Boolean) zzba.zzc().a(v6.A8)) {
            zzaa generator = (zzaa) delegate;
            zzf.zzc(generator.y, generator.q, "sgs", new Pair<>("sgi_rn", Integer.toString(generator.Q.get())));
            generator.P.set(true);
        }
    }

    @Override
    public void k(Throwable e) {
        zzt.zzo().h("SignalGeneratorImpl.initializeWebViewForSignalCollection", e);
        zzaa generator = (zzaa) delegate;
        zzf.zzc(generator.y, generator.q, "sgf", new Pair<>("sgf_reason", e.getMessage()),
                new Pair<>("sgi_rn", Integer.toString(generator.Q.get())));
        Wd.zzh("Failed to initialize webview for loading SDKCore. ", e);
        // Because && short-circuits, getAndIncrement runs only when the lookup is true and P is
        // false, and the comparison uses the value before the increment. With a limit of 3, counts
        // 0, 1 and 2 call A1 and count 3 stops.
        if (((Boolean) zzba.zzc().a(v6.A8)) && !generator.P.get() && generator.Q.getAndIncrement() < ((Integer) zzba.zzc().a(v6.B8)).intValue()) {
            generator.A1();
        }
    }

    @Override
    public void onAdEvent(AdEvent event) {

    }

    @Override
    public void onResult(ErrorInfo error) {
        ((OnConsentInfoUpdateFailureListener) delegate).onConsentInfoUpdateFailure(error);
    }

    @Override
    public void resetReadyFlag() {
        ConsentInformation consentInfo = (ConsentInformation) delegate;
        // Clears ready while holding consentInfo.lock, so the write cannot interleave with other
        // code that synchronizes on that lock.
        synchronized (consentInfo.lock) {
            consentInfo.ready = false;
        }
    }

    @Override
    public Object get() {
        // Kind 21 builds a ConsentManager on the main-thread executor, kind 19 builds an
        // ApplicationHelper from the holder's value, and every other kind defers to a wrapped
        // ValueProvider. Kinds 21 and 19 return a new object on each call.
        switch (kind) {
            case 21:
                TaskExecutor executor = MainThreadHandler.handler;
                DefaultHosts.check(executor);
                return new ConsentManager((AdHolder) delegate, executor);
            case 19:
                Application app = (Application) ((AdHolder) delegate).value;
                return new ApplicationHelper(app);
            default:
                ValueProvider provider = (ValueProvider) delegate;
                // A null provider throws IllegalStateException rather than NullPointerException.
                if (provider != null) {
                    return provider.get();
                } else {
                    throw new IllegalStateException();
                }
        }
    }

    public void onOverlayEvent(Lt event) {
        zzw overlay = (zzw) delegate;
        overlay.getClass();
        String str = event.b;
        // The string is copied into overlay.a only when it is non-empty and the lookup yields
        // false. TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(str) && !((Boolean) zzba.zzc().a(v6.K9)).booleanValue()) {
            overlay.a = str;
        }
        HashMap hashMap;
        // Codes 8152, 8153 and 8155 send a named callback with an empty map, and 8157 resets three
        // fields. Codes 8160 to 8162 send the failure name with the code as text under "error", so
        // 8161 gives "8161". Any other code is ignored.
        switch (event.a) {
            case 8152:
                hashMap = new HashMap();
                overlay.a("onLMDOverlayOpened", hashMap);
                return;
            case 8153:
                hashMap = new HashMap();
                overlay.a("onLMDOverlayClicked", hashMap);
                return;
            case 8155:
                hashMap = new HashMap();
                overlay.a("onLMDOverlayClose", hashMap);
                return;
            case 8157:
                overlay.a = null;
                overlay.b = null;
                overlay.e = false;
                return;
            case 8160:
            case 8161:
            case 8162:
                hashMap = new HashMap();
                hashMap.put("error", String.valueOf(event.a));
                overlay.a("onLMDOverlayFailedToOpen", hashMap);
                return;
            default:
                return;
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {

    }

    public ResourceFactory createAdapter(int type) {
        return null;
    }

    public ResourceFactory createFactory(int type) {
        return null;
    }

    public MultiRoleHandler(DispatchRunnable delegate) {
        this.kind = 6;
        // Kind 6 starts with an empty CopyOnWriteArrayList whatever is passed. Its iterators work
        // on a snapshot, so iteration tolerates concurrent adds.
        this.delegate = new CopyOnWriteArrayList<>();
        new HashMap<Object, Object>();
    }

    public MultiRoleHandler(TextView delegate) {
        this.kind = 12;
        // Kind 12 wraps the given view in a new AppCompatTextHelper.
        this.delegate = new AppCompatTextHelper(delegate);
    }

    public MultiRoleHandler(AdHolder holder) {
        this.kind = 9;
        // Fails fast with NullPointerException when holder is null.
        holder.getClass();
        // Kind 9. A holder value that is not a SignalLatch throws ClassCastException here rather
        // than on later use.
        this.delegate = (SignalLatch) holder.value;
    }

    /**
     * The caller picks both role and target, and nothing checks that they match.
     */
    public MultiRoleHandler(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Kind 4 builds an AdQueueHolder, and kind 5 builds a plain Object plus a main-looper Handler
     * whose callback gets this instance. Kind 8 chooses ServiceWrapperApi26 on API 26 and up and
     * ServiceWrapper below it. Every other kind gets an empty HashMap.
     */
    public MultiRoleHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                com.fenreria.sdk.InFlightRequests activeRequests = new com.fenreria.sdk.InFlightRequests(0);
                this.delegate = new AdQueueHolder(new ConstantResolver(1), activeRequests);
                break;
            case 5:
                this.delegate = new Object();
                new Handler(Looper.getMainLooper(), new HandlerCallback(this));
                break;
            case 8:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    this.delegate = new ServiceWrapperApi26(this);
                } else {
                    this.delegate = new ServiceWrapper(this);
                }
                break;
            default:
                this.delegate = new HashMap<>();
                break;
        }

    }

    public MultiRoleHandler(int kind, boolean flag) {
        // Delegate stays null here, so get() throws IllegalStateException for kinds other than 19
        // and 21, and lockAndRelease throws NullPointerException.
        this.kind = kind;
    }

    /**
     * Declared to return RuntimeException so callers can write throw rethrowUnchecked(e), but it
     * never returns. Because generics are erased, the cast to T does nothing at run time, so a
     * checked exception passes without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        throw (T) e;
    }

}
