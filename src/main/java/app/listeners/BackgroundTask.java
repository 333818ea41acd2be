/*
 * Runs one of many unrelated jobs, chosen by the int taskId fixed at construction, against the
 * object held in target. run() switches on taskId, and each branch casts target to the type it
 * needs. The jobs include a Room invalidation refresh, applying a posted LiveData value, stepping
 * list auto-scroll, ad-load failure notices, consent form callbacks, analytics upload setup and UI
 * updates. The typed constructors fix ids 9, 24 and 26, while the generic one accepts any id, so
 * the caller must pair each id with a target of the matching type or run() throws
 * ClassCastException.
 */
package app.listeners;

import adrequest.AdRequestHolder;

import analytics.BackgroundTransition;
import analytics.ComponentChecker;
import analytics.ConfigHolder;
import analytics.DataSource;
import analytics.EngagementTimer;
import analytics.EventBatcher;
import analytics.EventLogger;
import analytics.EventRecorder;
import analytics.EventStore;
import analytics.LongPref;
import analytics.MeasurementHost;
import analytics.MeasurementPrefs;
import analytics.NetworkHelper;
import analytics.SessionStore;
import analytics.SessionTracker;
import analytics.UploadRunner;
import analytics.UploadService;
import analytics.UploadTimes;

import apiclient.ClientConnection;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import apiclient.SignInTask;

import common.Guard;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Worker;

import app.util2.AdSdkCore;
import app.util2.ConsentException;
import app.util2.ConsentFormHolder;
import app.util2.ConsentManager;
import com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener;
import app.util2.StoredInfoProvider;

import app.adapter.MultiRoleHandler;
import app.ads.bridge.AppSetHelper;
import app.core.AppUtils;
import app.report.ReportManager;
import com.google.android.gms.common.util.DefaultClock;
import androidx.arch.core.internal.SafeIterableMap;
import androidx.arch.core.internal.SafeIterableMap.AscendingIterator;
import androidx.arch.core.internal.SafeIterableMap.IteratorWithAdditions;
import compat.AutoScrollTouchListener;
import androidx.core.widget.ListViewCompat;
import androidx.core.widget.AutoScrollHelper.ClampedScroller;
import androidx.customview.widget.ViewDragHelper;
import drawables.StateDrawable;
import androidx.arch.core.executor.ArchTaskExecutor;
import com.google.android.gms.tasks.OnCompleteListener;
import locking.GuardedTask;
import androidx.room.InvalidationTracker;
import androidx.room.InvalidationTracker.ObserverWrapper;
import scheduling.ScheduledJob;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import stats.PendingJob;
import com.google.android.gms.common.ConnectionResult;
import strings.StringConcat;
import com.google.android.gms.common.api.Api;
import androidx.core.view.ViewCompat;
import androidx.appcompat.widget.ActionMenuPresenter;
import widgets.StatefulTextView;
import androidx.work.ListenableWorker.Result;

import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;
import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzew;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.internal.ads.ResponseHandler;
import com.google.android.gms.internal.ads.Wd;
import com.google.android.gms.internal.ads.c1_2;
import com.google.android.gms.internal.ads.cF;

import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import org.json.JSONException;
import org.json.JSONObject;

import vn.galsario.gartetec.MainPlaying;
import vn.galsario.gartetec.Splash;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch of run(). Any id other than 0 to 28 falls to the default branch, which
     * treats target as a GuardedTask.
     */
    public final int taskId;

    /**
     * Object the selected branch acts on. Its required type depends on taskId.
     */
    public final Object target;



    /**
     * Collects the ids of modified tables while holding the database's close read lock, so the
     * database is not closed mid-query. It returns early if the tracker is not initialized, no
     * refresh is pending, or the writable database is already inside a transaction. When tables
     * are found, it visits the observer map.
     */
    private final void refreshInvalidation() {

        // The outer finally releases this lock on every path, including the early returns inside
        // the try.
        Lock closeLock = ((InvalidationTracker) this.target).mDatabase.mCloseLock.readLock();
        Set modifiedTables = null;

        try {
            try {
                closeLock.lock();

                if (!((InvalidationTracker) this.target).ensureInitialized()) {
                    return;
                }

                // compareAndSet tests and clears the pending flag in one atomic step, so one
                // pending request lets only one concurrent run pass.
                if (!((InvalidationTracker) this.target).mPendingRefresh.compareAndSet(true, false)) {
                    return;
                }

                // The check reads the raw SQLiteDatabase under the framework wrapper, so it sees
                // any transaction already open on the writable connection.
                if (((SQLiteDatabase) ((InvalidationTracker) this.target).mDatabase.mOpenHelper.getWritableDatabase().mDelegate).inTransaction()) {
                    return;
                }

                // With write-ahead logging, the read and the cleanup statement run inside one
                // transaction. endTransaction sits in finally, so the transaction still ends if
                // collection throws.
                if (((InvalidationTracker) this.target).mDatabase.mWriteAheadLoggingEnabled) {
                    FrameworkSQLiteDatabase db = ((InvalidationTracker) this.target).mDatabase.mOpenHelper.getWritableDatabase();
                    db.beginTransaction();

                    try {
                        modifiedTables = collectModifiedTables();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } else {
                    modifiedTables = collectModifiedTables();
                }
            } catch (IllegalStateException illegalState) {
                // A closed or failing database is only logged. modifiedTables stays null, so no
                // observers are visited.
                Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", illegalState);
            } catch (SQLiteException sqliteError) {
                Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", sqliteError);
            }

        } finally {
            closeLock.unlock();
        }



        // Observers are looked at only when at least one table id came back from the log.
        if (modifiedTables != null && !modifiedTables.isEmpty()) {
            SafeIterableMap observers = ((InvalidationTracker) this.target).mObserverMap;
            synchronized (observers) {
                AscendingIterator iterator = (AscendingIterator) ((InvalidationTracker) this.target).mObserverMap.iterator();
                if (iterator.hasNext()) {
                    ((ObserverWrapper) ((Map.Entry) iterator.next()).getValue()).getClass();
                    throw null;
                }
            }
        }

    }

    /**
     * Applies a value posted from another thread. It takes the pending value, then, on the main
     * thread only, bumps mVersion, stores the value in mData and notifies observers.
     */
    private final void dispatchValue() {

        Object pendingValue;

        // The pending value is swapped for NOT_SET under lock mDataLock, so a posted value is taken at most
        // once.
        synchronized (((LiveData) this.target).mDataLock) {
            pendingValue = ((LiveData) this.target).mPendingData;
            ((LiveData) this.target).mPendingData = LiveData.NOT_SET;
        }

        LiveData liveData = (LiveData) this.target;



        ArchTaskExecutor.getInstance().mDelegate.getClass();


        // Applying must happen on the main looper's thread. Any other thread gets an
        // IllegalStateException.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException(StringConcat.concat("Cannot invoke ", "setValue", " on a background thread"));
        } else {
            // mVersion rises by one for each value applied, for example from 4 to 5.
            liveData.mVersion++;
            liveData.mData = pendingValue;

            // mDispatchingValue marks a pass in progress. A set arriving during a pass can only come from inside
            // an observer call on this thread. It just sets mDispatchInvalidated, which breaks the current walk, and
            // the do-while restarts it, so observers finish on the latest mData.
            if (!liveData.mDispatchingValue) {
                liveData.mDispatchingValue = true;

                do {
                    // The flag is reset before each pass, so only a set made during this pass
                    // causes another.
                    liveData.mDispatchInvalidated = false;
                    SafeIterableMap observers = liveData.mObservers;
                    observers.getClass();

                    // The iterator is registered in mIterators, as SafeIterableMap's own iterator
                    // methods do, so the map can keep it valid if observers are removed during the
                    // walk.
                    IteratorWithAdditions iterator = new IteratorWithAdditions(observers);
                    observers.mIterators.put(iterator, Boolean.FALSE);

                    while (iterator.hasNext()) {
                        liveData.considerNotify((LiveData.ObserverWrapper) ((Map.Entry) iterator.next()).getValue());
                        if (liveData.mDispatchInvalidated) {
                            break;
                        }
                    }
                } while (liveData.mDispatchInvalidated);

                // Cleared only after a pass completes without being invalidated.
                liveData.mDispatchingValue = false;
            } else {
                liveData.mDispatchInvalidated = true;
            }
        }

    }

    /**
     * Returns the table ids from column 0 of log rows flagged invalidated = 1. mCleanupStatement
     * runs only if a row was found, so an empty log causes no write.
     */
    public HashSet collectModifiedTables() {
        HashSet tableIds = new HashSet();
        MultiRoleHandler sql = new MultiRoleHandler("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 17);

        Cursor cursor = ((InvalidationTracker) this.target).mDatabase.query(sql);

        try {
            while (cursor.moveToNext()) {
                int tableId = cursor.getInt(0);
                tableIds.add(tableId);
            }
        } finally {
            // The cursor is closed in finally before the cleanup statement runs, even if reading a
            // row throws.
            cursor.close();
        }
        if (!tableIds.isEmpty()) {
            ((InvalidationTracker) this.target).mCleanupStatement.executeUpdateDelete();
        }

        return tableIds;
    }



    @Override
    public final void run() {
        // Each case casts target to its own type. Cases that return do their work inline or
        // delegate to a helper of this class.
        switch (this.taskId) {
            case 0:
                // && binds tighter than ||, so completed matters only when a player exists. An
                // unended show ends when there is no player, or when the position is still below 1
                // ms and playback has not completed.
                if (!((SspRewardVideoShowActivity) this.target).ended && (((SspRewardVideoShowActivity) this.target).player == null || ((SspRewardVideoShowActivity) this.target).player.getCurrentPosition() < 1 && !((SspRewardVideoShowActivity) this.target).completed)) {
                    ((SspRewardVideoShowActivity) this.target).endShow();
                }

                return;
            case 1: {
                // Reports a load failure with code 1 to the client's listener if one is set. A
                // RemoteException is logged, not rethrown.
                zzbh listener = ((AdRequestHolder) this.target).client.m;

                if (listener != null) {
                    try {
                        listener.zze(1);
                    } catch (RemoteException remoteException) {
                        Wd.zzk("Could not notify onAdFailedToLoad event.", remoteException);
                    }
                }
                return;
            }
            case 2:
            {
                // Same failure notice as case 1, but the listener field is read from the target
                // itself.
                zzbh listener = ((zzew) target).m;
                if (listener != null) {
                    try {
                        listener.zze(1);
                    } catch (RemoteException remoteException) {
                        Wd.zzk("Could not notify onAdFailedToLoad event.", remoteException);
                    }
                }
                return;
            }
            case 3: {
                // Runs one animation frame of auto-scroll. It stops when ramp-down has finished or
                // the list cannot scroll further; otherwise it scrolls and reposts itself for the
                // next frame.
                AutoScrollTouchListener helper = (AutoScrollTouchListener) this.target;

                if (helper.active) {
                    // A pending stop request resets the scroller's timing. startTime and deltaTime
                    // become now, stopTime is cleared to -1 and stopValue is set to 0.5.
                    if (helper.stopRequested) {
                        helper.stopRequested = false;
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        helper.scroller.startTime = now;
                        helper.scroller.stopTime = -1L;
                        helper.scroller.deltaTime = now;
                        helper.scroller.stopValue = 0.5F;
                    }

                    // Stops once stopTime is set and now is past stopTime plus rampDownDuration,
                    // or when no further scroll is possible. For example, stop 1000 with ramp-down
                    // 500 ends after 1500. Clearing active stops the reposting.
                    if (helper.scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > helper.scroller.stopTime + helper.scroller.rampDownDuration || !helper.canScrollFurther()) {
                        helper.active = false;


                        return;
                    } else {
                        // The first scrolling frame sends one ACTION_CANCEL to the list view, so
                        // it abandons its own handling of the current touch. Clearing pressed
                        // keeps the cancel from repeating.
                        if (helper.pressed) {
                            helper.pressed = false;
                            long uptime = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptime, uptime, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                            helper.listView.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }

                        ClampedScroller scroller = helper.scroller;
                        // A deltaTime of 0 means no start time was ever recorded, so no elapsed
                        // time can be computed.
                        if (scroller.deltaTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        } else {
                            long now = AnimationUtils.currentAnimationTimeMillis();
                            float value = scroller.getValueAt(now);
                            long elapsed = now - scroller.deltaTime;
                            scroller.deltaTime = now;
                            // curve = 4v − 4v², which is 0 at v 0 and v 1 and peaks at 1 when v is
                            // 0.5. For example, v 0.25 gives 1 − 0.25 = 0.75.
                            float curve = value * 4.0F + -4.0F * value * value;
                            // Scroll amount = elapsed × curve × targetVelocityY, truncated toward
                            // zero. For example, 16 × 0.75 × 2 gives 24.
                            int scrollAmount = (int) (elapsed * curve * scroller.targetVelocityY);
                            ListViewCompat.scrollListBy(helper.list, scrollAmount);
                            // Reposting this same task drives the loop each frame until a stop
                            // check clears active.
                            ViewCompat.postOnAnimation(helper.listView, this);
                            return;
                        }
                    }
                }

                return;
            }
            case 4:
            {
                Thread.currentThread();

                // getClass() throws NullPointerException for a null target before zza runs.
                zzb task = (zzb) this.target;
                task.getClass();

                task.zza();

                return;
            }
            case 5:
            {
                ViewDragHelper dragHelper = (ViewDragHelper) target;
                // State 0 is ViewDragHelper.STATE_IDLE.
                dragHelper.setDragState(0);
                return;
            }
            case 6: {
                ClientConnection connection = (ClientConnection) this.target;
                connection.process();
                return;
            }
            case 7: {
                // Disconnects the client of the ClientConnection held as the handler's delegate,
                // with a message naming the client's class.
                Api.Client client = ((ClientConnection) ((MultiRoleHandler) this.target).delegate).client;
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 8: {
                SignInTask signInTask = (SignInTask) this.target;
                // Delivers a ConnectionResult with status 4 to the sign-in callback.
                signInTask.callback.deliver(new ConnectionResult(4));
                return;
            }
            case 9:
                throw null;
            case 10: {
                ((MainPlaying) this.target).rubyText.setText(String.valueOf(core.GameState.ruby));
                return;
            }
            case 11: {
                // Shows GameState.toastMessage as a short toast using the Splash context.
                Toast.makeText(((Splash) this.target).context, core.GameState.toastMessage, Toast.LENGTH_SHORT).show();
                return;
            }
            case 12: {
                this.refreshInvalidation();
                return;
            }
            case 13:
            {
                // Clears the stored app set id once a fixed offset has passed since its last-used
                // time. A missing time reads as -1, which keeps expiryTime at -1 and skips
                // clearing.
                AppSetHelper appSetHelper = (AppSetHelper) this.target;
                SharedPreferences prefs = AppSetHelper.getPreferences((Context) appSetHelper.primary);
                long lastUsedTime = prefs.getLong("app_set_id_last_used_time", -1);
                long expiryTime = -1;
                if (lastUsedTime != expiryTime) {
                    // For example, a last-used time T gives an expiry of T + 33696000000 ms. Any
                    // current time past that clears both entries.
                    expiryTime = lastUsedTime + 33696000000L;
                }
                if (expiryTime != -1 && System.currentTimeMillis() > expiryTime) {
                    Context context = (Context) appSetHelper.primary;
                    SharedPreferences innerPrefs = AppSetHelper.getPreferences(context);
                    // commit() is synchronous and returns false on failure, which is only logged.
                    // The second removal runs either way.
                    if (!innerPrefs.edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        // With an empty package name, the message is logged without a name.
                        if (packageName.length() != 0) {
                            Log.e("AppSet", "Failed to clear app set ID generated for App ".concat(packageName));
                        } else {
                            Log.e("AppSet", new String("Failed to clear app set ID generated for App "));
                        }
                    }
                    // The last-used time is removed from the app_set_id_storage preferences
                    // obtained directly from the context.
                    if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id_last_used_time").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        if (packageName.length() != 0) {
                            Log.e("AppSet", "Failed to clear app set ID last used time for App ".concat(packageName));
                        } else {
                            Log.e("AppSet", new String("Failed to clear app set ID last used time for App "));
                        }
                    }
                }
                return;
            }
            case 14:
            {
                androidx.fragment.app.DialogFragment dialogFragment = (androidx.fragment.app.DialogFragment) target;
                dialogFragment.mOnDismissListener.onDismiss(null);
                return;
            }
            case 15:
            {
                ResponseHandler adTask = (ResponseHandler) target;
                adTask.n();
                throw null;
            }
            case 16: {
                this.dispatchValue();
                return;
            }
            case 17: {
                // Moves the process-wide lifecycle registry to ON_PAUSE and then ON_STOP when no
                // activity is resumed and then none is started.
                ProcessLifecycleOwner processOwner = (ProcessLifecycleOwner) target;
                int resumedCount = processOwner.mResumedCounter;
                androidx.lifecycle.LifecycleRegistry registry = processOwner.mRegistry;
                // mResumedCounter and mStartedCounter are read when the task runs, not when it was posted. A count that rose
                // again in between suppresses the event. ON_STOP is sent only after mPauseSent has been
                // set.
                if (resumedCount == 0) {
                    processOwner.mPauseSent = true;
                    registry.c(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                if (processOwner.mStartedCounter == 0 && processOwner.mPauseSent) {
                    registry.c(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    processOwner.mStopSent = true;
                }
                return;
            }
            case 18: {
                ConsentException consentError = new ConsentException(4, "Web view timed out.");
                ConsentFormHolder consentFormHolder = (ConsentFormHolder) target;
                // getAndSet(null) takes the callback atomically, so only one path can report
                // through it. A null result means it was already consumed, and nothing is
                // reported.
                OnConsentFormLoadFailureListener callback = (OnConsentFormLoadFailureListener) consentFormHolder.pendingCallback.getAndSet(null);
                if (callback != null) {
                    callback.onConsentFormLoadFailure(consentError.toFormError());
                    return;
                }
                return;
            }
            case 19: {
                ((ConsentManager) target).start();
                return;
            }
            case 20: {
                // Builds a JSON object with the app label, the icon as a PNG data URI and the
                // stored info map, then dispatches it to the form's JS bridge as
                // UMP_configureFormWithAppAssets.
                AdSdkCore adSdkCore = (AdSdkCore) this.target;

                Context context = (Application) adSdkCore.application;

                String appIcon = null;
                JSONObject json = new JSONObject();
                // A JSONException skips only the remaining puts. The object built so far is still
                // dispatched.
                try {
                    json.put("app_name", context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString());
                    Drawable applicationIcon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
                    if (applicationIcon != null) {
                        // The bitmap takes the drawable's intrinsic size. createBitmap needs both
                        // dimensions positive.
                        Bitmap iconBitmap = Bitmap.createBitmap(applicationIcon.getIntrinsicWidth(), applicationIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(iconBitmap);
                        applicationIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        applicationIcon.draw(canvas);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        iconBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        // PNG is lossless, so the quality value 100 has no effect. NO_WRAP keeps
                        // the base64 on one line for the data URI.
                        appIcon = "data:image/png;base64," + Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
                    }
                    // A null icon means a null put, which org.json treats as removing the app_icon
                    // key.
                    json.put("app_icon", appIcon);
                    json.put("stored_infos_map", ((StoredInfoProvider) adSdkCore.storedInfos).toJson());
                } catch (JSONException ignored) {

                }

                ((ConsentFormHolder) adSdkCore.formHolder).jsBridge.dispatch("UMP_configureFormWithAppAssets", json.toString());

                return;
            }
            case 21: {
                ScheduledJob scheduledJob = (ScheduledJob) this.target;
                scheduledJob.runJob();
                return;
            }
            case 22: {
                StateDrawable drawable = (StateDrawable) this.target;
                drawable.updateState(true);
                drawable.invalidateSelf();
                return;
            }
            case 23: {
                Worker worker = (Worker) this.target;
                try {
                    // doWork runs synchronously on this thread. The future r is completed with its
                    // result, or with any Throwable it throws.
                    Result result = worker.doWork();
                    worker.r.set(result);
                } catch (Throwable th) {
                    worker.r.setException(th);
                }

                return;
            }
            case 24: {
                UploadRunner uploadRunner = (UploadRunner) this.target;
                uploadRunner.service.processQueue();
                return;
            }
            case 25: {
                // Records the app going to the background. It checks the thread, logs, marks prefs
                // inBackground, stops engagement timing unless settings suppress it, and logs an
                // _ab event with an empty bundle at eventTime.
                BackgroundTransition timeInAppTask = (BackgroundTransition) this.target;
                cF tracker = timeInAppTask.tracker;
                ((SessionTracker) tracker.n).ensureWorkerThread();
                SessionTracker sessionTracker = (SessionTracker) tracker.n;
                EventLogger logger = sessionTracker.host.logger;
                MeasurementHost.verifyLogger(logger);
                logger.info.log("Application going to the background");
                MeasurementHost host = sessionTracker.host;
                MeasurementPrefs prefs = host.prefs;
                MeasurementHost.verifyPrefs(prefs);
                prefs.inBackground.set(true);
                Bundle bundle = new Bundle();

                // When suppressed, the engagement timer is left running and no engagement time is
                // passed on.
                if (!host.settings.isSuppressed()) {
                    c1_2 engagement = sessionTracker.engagement;
                    ((EngagementTimer) engagement.o).cancel();
                    engagement.c(timeInAppTask.engagementTime, false, false);
                }

                EventRecorder events = host.events;
                MeasurementHost.verifyEvents(events);
                events.logEvent(timeInAppTask.eventTime, bundle, "auto", "_ab");

                return;
            }
            case 26: {
                // Builds the upload service's parts in order: network helper, event store, config
                // source, upload times, batcher, checker, session store and runner. It then marks
                // the service initialized, prepares the store, records first-open if unset, and
                // processes the queue.
                UploadService service = (UploadService) this.target;
                service.getScheduler().checkThread();
                service.networkHelper = new NetworkHelper(service);
                EventStore eventStore = new EventStore(service);
                eventStore.initialize();
                service.store = eventStore;
                ConfigHolder configHolder = service.getConfigHolder();
                DataSource dataSource = service.dataSource;
                Guard.require(dataSource);
                configHolder.source = dataSource;
                UploadTimes uploadTimes = new UploadTimes(service);
                uploadTimes.initialize();
                service.uploadTimes = uploadTimes;
                EventBatcher batcher = new EventBatcher(service);
                batcher.initialize();
                service.batcher = batcher;
                ComponentChecker checker = new ComponentChecker(service, 1);
                checker.initialize();
                service.checker = checker;
                SessionStore sessionStore = new SessionStore(service);
                sessionStore.initialize();
                service.sessions = sessionStore;
                service.runner = new UploadRunner(service);

                // A differing component count is only logged as an error. Setup continues and
                // initialized is still set.
                if (service.expectedComponents != service.initializedComponents) {
                    EventLogger logger = service.getLogger();
                    Integer expected = service.expectedComponents;
                    Integer initialized = service.initializedComponents;
                    logger.error.logArgs(expected, initialized, "Not all upload components initialized");
                }

                service.initialized = true;
                service.getScheduler().checkThread();
                EventStore currentStore = service.store;
                UploadService.verifyStore(currentStore);
                currentStore.prepare();
                // First-open time is written only while it reads 0, so later runs keep the first
                // value.
                if (service.uploadTimes.firstOpen.get() == 0) {
                    LongPref firstOpen = service.uploadTimes.firstOpen;
                    ((DefaultClock) service.getClock()).getClass();
                    firstOpen.set(System.currentTimeMillis());
                }

                service.processQueue();
                return;
            }
            case 27: {
                StatefulTextView textView = (StatefulTextView) this.target;
                // pendingRefresh is cleared before the drawable state is refreshed, so the view no
                // longer holds this task as pending.
                textView.pendingRefresh = null;
                textView.drawableStateChanged();
                return;
            }
            case 28: {
                // Opens the toolbar's overflow menu only when both the menu view and its presenter
                // exist.
                ActionMenuView actionMenuView = ((Toolbar) this.target).m;
                if (actionMenuView != null) {
                    ActionMenuPresenter presenter = actionMenuView.F;
                    if (presenter != null) {
                        presenter.showOverflow();
                    }
                }
                return;
            }
            default:
            {
                // The listener is read and called while holding the task's lock, so that check and
                // call happen together with respect to other code using the same lock.
                synchronized (((GuardedTask) this.target).lock) {
                    OnCompleteListener listener = (OnCompleteListener) ((GuardedTask) this.target).listener;
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
                return;
            }


        }
    }

    public BackgroundTask(GoogleApiManager clientManager, PendingJob pendingJob) {
        this.taskId = 9;

        this.target = pendingJob;
    }

    public BackgroundTask(UploadRunner uploadRunner, boolean z) {
        this.taskId = 24;

        this.target = uploadRunner;
    }

    public BackgroundTask(UploadService service, ReportManager reportManager) {
        this.taskId = 26;

        this.target = service;
    }

    /**
     * Accepts any id. The target passed must be of the type that branch casts to.
     */
    public BackgroundTask(Object target, int type) {
        taskId = type;

        this.target = target;
    }


}
