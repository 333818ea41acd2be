/*
 * Runnable that holds up to four untyped arguments and a type code, and in run() casts those
 * arguments for the branch the code selects. Branch 0 takes a JavaScript bridge call from a
 * WebView page, checks its permissions and dispatches it to a reflected method. Branches 1 to 7
 * run ads cache, click and measurement-service work and report to their callbacks. Branch 8 opens
 * a hovered cascading submenu, and any other code stores WorkManager progress. Which field
 * receives which argument depends on the constructor used, so each caller and its branch must
 * agree on positions; case 5 relies on this when it builds a case 6 task.
 */
package com.fenreria.sdk;

import android.app.Activity;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.internal.ads.Co;
import com.google.android.gms.internal.ads.Fg;
import com.google.android.gms.internal.ads.Nn;
import com.google.android.gms.internal.ads.Wb;
import com.google.android.gms.internal.ads.Wd;
import com.google.android.gms.internal.ads.c5;
import com.google.android.gms.internal.ads.d5;
import com.google.android.gms.internal.ads.dr;
import com.google.android.gms.internal.ads.e5;
import com.google.android.gms.internal.ads.ee;
import com.google.android.gms.internal.ads.f5;
import com.google.android.gms.internal.ads.g5;
import com.google.android.gms.internal.ads.h5;
import com.google.android.gms.internal.ads.i5;
import com.google.android.gms.internal.ads.jr;
import com.google.android.gms.internal.ads.k5;
import com.google.android.gms.internal.ads.kd;
import com.google.android.gms.internal.ads.s4;
import com.google.android.gms.internal.ads.tr;
import com.google.android.gms.internal.ads.vs;
import com.google.android.gms.internal.measurement.K_2;
import com.google.android.gms.internal.measurement.BridgePermissions;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import jsbridge.BridgeException;
import jsbridge.Message;
import androidx.work.impl.utils.futures.SettableFuture;
import measurement.AppMetadata;
import measurement.EventParcel;
import measurement.MeasurementComponent;
import measurement.MeasurementCore;
import measurement.MeasurementLogger;
import measurement.MeasurementRunner;
import measurement.MeasurementService;
import measurement.MeasurementServiceClient;
import measurement.MeasurementUtils;
import androidx.appcompat.view.menu.CascadingMenuPopup;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.CascadingMenuPopup.CascadingMenuInfo;
import menu.SubmenuHoverHandler;
import androidx.work.impl.model.WorkProgress;
import model.ProgressInsertAdapter;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.WorkProgressUpdater;
import resolve.ConstantResolver;
import common.ValueTriple;
import app.util2.AdLoadTask;
import androidx.work.Data;
import androidx.work.Logger;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public final class BridgeTask implements Runnable {

    /**
     * Positional arguments whose types each branch of run() decides; the constructors differ only
     * in which parameter lands in which field.
     */
    public final Object first, second, third, fourth;
    /**
     * Selects the branch in run(): codes 0 to 8 have their own cases, and any other value runs the
     * progress update in default.
     */
    public final int type;

    public final void run() {
        switch(this.type)
        {
            case 0:
                // Layout from JsBridge.jsbridge: first is the Session, second the Activity, third
                // the raw payload string, and fourth the JsBridge.
                Session session = (Session)first;
                JsBridge caller = (JsBridge)fourth;
                // A session destroyed between posting and running drops the call without sending
                // any reply.
                if (!session.destroyed) {
                    kd jsbridge = caller.bridge;
                    String url = session.getUrl();
                    Message message = null;

                    // Each successful path breaks out of this block, so the permission error at
                    // its end is sent only when the permission check fails.
                    dispatch: {
                        try {
                            ((ConstantResolver)jsbridge.n).getClass();
                            message = ConstantResolver.resolve((Activity)second, session, url, (String)third);
                        } catch (BridgeException resolveError) {
                            resolveError.printStackTrace();
                            return;
                        }

                        message.toString();
                        Long perm = (Long)((HashMap)jsbridge.p).get(message.method);
                        // A method with no registered permission needs all eight low bits, 255.
                        long longPerm = perm != null ? perm.longValue() : 255L;
                        BridgePermissions permissionManager = BridgePermissions.getInstance();
                        permissionManager.getClass();
                        // Every required bit must be granted to the page URL. Example: a need of 5
                        // with 7 granted gives 7 & 5 = 5 and passes; with 4 granted it gives 4 and
                        // fails with error 20.
                        if ((BridgePermissions.getInstance().grantedTo(url) & longPerm) == longPerm) {
                            Method method = (Method)((HashMap)jsbridge.o).get(message.method);
                            if (method == null) {
                                Log.w("b", "not found method: " + message.method);
                                // Error 10 means the name passed the permission check but has no
                                // registered Method.
                                message.callback.sendJsResult(ValueTriple.error(10, "method not found."));
                                break dispatch;
                            }

                            try {
                                // Invoked reflectively with the Message as its only argument; any
                                // exception comes back to JavaScript as error 11 with the
                                // exception's message.
                                method.invoke((CloseAction)jsbridge.m, message);
                                break dispatch;
                            } catch (Exception invokeError) {
                                invokeError.printStackTrace();
                                message.callback.sendJsResult(ValueTriple.error(11, invokeError.getMessage()));
                                break dispatch;
                            }
                        }

                        message.callback.sendJsResult(ValueTriple.error(20, "no permission access method, need: " + longPerm));
                    }

                    return;
                }

                return;
            case 1:
                // Layout: first is the task whose p is passed to i5.l on each failure, second the
                // client, third the request, and fourth the object that receives the result or the
                // error.
                tr cacheTask = (tr)first;
                d5 cacheClient = (d5)second;
                ee cacheResult = (g5)fourth;

                f5 service;
                boolean useSecondTransaction;
                // If getting the service or the k() choice throws, the error goes to cacheResult
                // and the task stops.
                try {
                    service = (f5)cacheClient.getService();
                    useSecondTransaction = cacheClient.k();
                } catch (IOException | RemoteException serviceError) {
                    Wd.zzh("Unable to obtain a cache service instance.", serviceError);
                    cacheResult.c(serviceError);
                    i5.l((i5) cacheTask.p);
                    return;
                }

                e5 request = (e5) third;
                try {
                    c5 entry;
                    // The two branches differ only in the code passed to l, 2 or 1, as chosen by
                    // cacheClient.k().
                    if (useSecondTransaction) {
                        Parcel sources = service.i();
                        s4.c(sources, request);
                        Parcel parcel = service.l(sources, 2);
                        entry = (c5)s4.a(parcel, c5.CREATOR);
                        parcel.recycle();
                    } else {
                        Parcel sources = service.i();
                        s4.c(sources, request);
                        Parcel parcel = service.l(sources, 1);
                        entry = (c5)s4.a(parcel, c5.CREATOR);
                        parcel.recycle();
                    }

                    // An entry for which i() is false is reported as a RuntimeException without
                    // opening a stream.
                    if (!entry.i()) {
                        cacheResult.c(new RuntimeException("No entry contents."));
                        i5.l((i5) cacheTask.p);
                        return;
                    }

                    ParcelFileDescriptor.AutoCloseInputStream stream = (ParcelFileDescriptor.AutoCloseInputStream)entry.f();
                    h5 fis = new h5(cacheTask, stream);

                    // Reads one byte to prove the stream is not empty, then pushes it back so the
                    // consumer still sees the whole content; an empty stream throws here and is
                    // reported by the catch below.
                    int peekedByte = fis.read();
                    if (peekedByte == -1) {
                        throw new IOException("Unable to read from cache.");
                    }

                    fis.unread(peekedByte);

                    boolean isTruncated          = entry.h();
                    boolean isTransformed        = entry.k();
                    long    originalContentLength = entry.e();
                    boolean isFailure            = entry.j();
                    
                    // On success the stream is handed over with the entry's flags and length, and
                    // none of the failure cleanup runs.
                    cacheResult.b(new k5(fis,
                                   isTruncated,
                                   isTransformed,
                                   originalContentLength,
                                   isFailure));
                    return;
                } catch (IOException | RemoteException readError) {
                    Wd.zzh("Unable to obtain a cache service instance.", readError);
                    cacheResult.c(readError);
                    i5.l((i5) cacheTask.p);
                }

                return;
            case 2:
                tr clickTask = (tr)first;
                Fg clickTracing = (Fg)clickTask.p;
                // h is rebuilt from a before the throwable in second is recorded through it; after
                // that the vs callback receives the URL in third and null.
                clickTracing.h = Wb.b(clickTracing.a);
                ((Fg)clickTask.p).h.e("AttributionReporting.registerSourceAndPingClickUrl", (Throwable) second);
                ((vs)fourth).a((String) third, null);
                return;
            case 3:
                Co.c((jr)second, (dr)third, (Nn)fourth);
                return;
            case 4:
                AtomicReference reference = (AtomicReference)first;
                // Note the swap: third is the primary string and second the secondary, passed in
                // that order to AdLoadTask.
                String primary = (String)third;
                String secondary = (String)second;
                MeasurementServiceClient propertyClient = ((MeasurementRunner)fourth).core.serviceClient();
                propertyClient.checkOnWorkerThread();
                propertyClient.checkInitialized();
                AppMetadata propertyMetadata = propertyClient.buildAppMetadata(false);
                // The request runs as an AdLoadTask with code 1 through runWhenConnected; case 7
                // uses the same pattern with code 2.
                propertyClient.runWhenConnected(new AdLoadTask(propertyClient, reference, primary, secondary, propertyMetadata, 1));
                return;
            case 5:
                MeasurementServiceClient bundleClient = ((AppMeasurementDynamiteService)fourth).m.serviceClient();
                bundleClient.checkOnWorkerThread();
                bundleClient.checkInitialized();
                MeasurementCore core = bundleClient.core;
                MeasurementComponent component = core.utils;
                MeasurementCore.ensureReady(component);
                // A status of 0 means Google Play services is available; only then is the event
                // bundled.
                int status = GoogleApiAvailabilityLight.INSTANCE.isGooglePlayServicesAvailable(component.core.context, 12451000);
                if (status == 0) {
                    String eventName = (String)third;
                    EventParcel event = (EventParcel)second;
                    K_2 bundleCallback = (K_2)first;
                    // The constructor with a String third parameter is the one chosen, so fourth
                    // gets bundleClient, first the event, third eventName and second the callback,
                    // which is exactly what case 6 reads.
                    bundleClient.runWhenConnected(new BridgeTask(bundleClient, event, eventName, bundleCallback, 6));
                } else {
                    MeasurementLogger logger = core.logger;
                    MeasurementCore.ensureLoggerReady(logger);
                    logger.warnChannel.log("Not bundling data. Service unavailable or out of date");
                    K_2 emptyCallback = (K_2)first;
                    MeasurementUtils utils = core.utils;
                    MeasurementCore.ensureReady(utils);
                    // The caller still gets a reply, an empty byte array, when bundling is
                    // skipped.
                    utils.returnBytes(emptyCallback, new byte[0]);
                }
                return;

            case 6:
                K_2 callback = (K_2)second;
                MeasurementServiceClient sendClient = (MeasurementServiceClient)this.fourth;
                MeasurementCore sendCore = sendClient.core;
                // Stays null when there is no service or when the call throws.
                byte[]             bundled = null;

                try {
                    MeasurementService measurementService = sendClient.service;
                    if (measurementService == null) {
                        MeasurementLogger discardLogger = sendCore.logger;
                        MeasurementCore.ensureLoggerReady(discardLogger);
                        discardLogger.errorChannel.log("Discarding data. Failed to send event to service to bundle");
                    } else {
                        String bundledEventName = (String)third;
                        bundled = measurementService.bundle((EventParcel)first, bundledEventName);
                        // The idle timer is reset only after a successful bundle call.
                        sendClient.resetIdleTimer();
                    }
                } catch (RemoteException sendError) {
                    MeasurementLogger failureLogger = sendCore.logger;
                    MeasurementCore.ensureLoggerReady(failureLogger);
                    failureLogger.errorChannel.log("Failed to send event to the service to bundle", sendError);
                } finally {
                    // Runs on every path, so the callback always receives bundled, which is null
                    // after either failure.
                    MeasurementUtils sendUtils = sendCore.utils;
                    MeasurementCore.ensureReady(sendUtils);
                    sendUtils.returnBytes(callback, bundled);
                }

                return;

            case 7:
                K_2 lookupCallback = (K_2)first;
                String lookupName = (String)second;
                MeasurementServiceClient lookupClient = ((AppMeasurementDynamiteService)fourth).m.serviceClient();
                lookupClient.checkOnWorkerThread();
                lookupClient.checkInitialized();
                AppMetadata lookupMetadata = lookupClient.buildAppMetadata(false);
                // Unlike case 4, the strings go in as third then second, followed by the metadata
                // and the callback.
                lookupClient.runWhenConnected(new AdLoadTask(lookupClient, (String)third, lookupName, lookupMetadata, lookupCallback, 2));
                return;
            case 8:
                CascadingMenuInfo parentMenu          = (CascadingMenuInfo)first;
                MenuItemImpl item                = (MenuItemImpl)second;
                SubmenuHoverHandler hoverHandler = (SubmenuHoverHandler)fourth;
                MenuBuilder menuBuilder           = (MenuBuilder)third;

                // mShouldCloseImmediately is true only while the parent menu closes, then reset to false.
                if (parentMenu != null) {
                    ((CascadingMenuPopup)hoverHandler.popup).mShouldCloseImmediately = true;
                    parentMenu.menu.close(false);
                    ((CascadingMenuPopup)hoverHandler.popup).mShouldCloseImmediately = false;
                }

                // Runs after the parent menu has closed; a disabled item or one without a submenu
                // does nothing more.
                if (item.isEnabled() && item.hasSubMenu()) {
                    menuBuilder.performItemAction(item, null, 4);
                }

                return;
            default:
                // Layout: first is the work's UUID, second the progress Data, third the future to
                // complete, and fourth the updater.
                UUID  uuid  = (UUID)first;
                String workId = uuid.toString();
                Logger manager = Logger.get();

                StringBuilder builder = new StringBuilder();
                builder.append("Updating progress for ");
                builder.append(uuid);
                builder.append(" (");
                builder.append((Data)second);
                builder.append(")");

                String     logMessage = builder.toString();
                manager.debug(WorkProgressUpdater.TAG, logMessage);
                WorkProgressUpdater updater        = (WorkProgressUpdater)fourth;
                SettableFuture  progressFuture = (SettableFuture)third;
                WorkDatabase workDatabase = updater.mWorkDatabase;
                // Paired with h() after success and f() in the finally block; any throwable in
                // between skips h().
                workDatabase.c();

                try {
                    WorkSpec spec = workDatabase.n().getWorkSpec(workId);
                    // As the message says, this means progress was set after the worker completed;
                    // the catch below fails the future with it.
                    if (spec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }

                    int state = spec.state;
                    // State 2 is the one the log below calls RUNNING; progress in any other state
                    // is logged and dropped, yet the future still succeeds.
                    if (state == 2) {
                        WorkProgress workProgress = new WorkProgress(workId, (Data)second);
                        kd progressDao = workDatabase.m();
                        WorkDatabase_Impl progressDb = (WorkDatabase_Impl)progressDao.m;
                        // The progress row is written in its own b, c, h, f sequence on the
                        // database behind the progress DAO, nested inside the outer sequence.
                        progressDb.b();
                        progressDb.c();
                        try {
                            ((ProgressInsertAdapter)progressDao.n).insert(workProgress);
                            progressDb.h();
                        } finally {
                            progressDb.f();
                        }
                    } else {
                        manager = Logger.get();
                        builder = new StringBuilder();
                        builder.append("Ignoring setProgressAsync(...). WorkSpec (");
                        builder.append(workId);
                        builder.append(") is not in a RUNNING state.");
                        logMessage = builder.toString();
                        manager.warning(WorkProgressUpdater.TAG, logMessage);
                    }

                    // Completes with null whether the progress was stored or ignored.
                    progressFuture.set((Object)null);
                    workDatabase.h();
                } catch (Throwable updateError) {
                    Logger.get().error(WorkProgressUpdater.TAG, "Error updating Worker progress", updateError);
                    progressFuture.setException(updateError);
                } finally {
                    workDatabase.f();
                }
        }
    }

    /**
     * Parameter order is fourth, first, second, third; JsBridge.jsbridge passes itself as fourth.
     */
    public BridgeTask(Object fourth, Object first, Object second, Object third, int type) {
        this.type = type;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Stores the arguments in plain positional order, first to fourth.
     */
    public BridgeTask(Object first, Object second, Object third, Object fourth, int type, boolean ordered) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;

    }

    /**
     * Same order as the first constructor except that third is typed String, which makes Java
     * choose this one when the third argument is a String, as in case 5.
     */
    public BridgeTask(Object fourth, Object first, String third, Object second, int type) {
        this.type = type;
        this.fourth = fourth;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Fixes type 2 and places each argument where case 2 reads it.
     */
    public BridgeTask(tr task, Throwable th, vs callback, String url) {
        this.type = 2;
        this.first = task;
        this.second = th;
        this.fourth = callback;
        this.third = url;
    }
}
