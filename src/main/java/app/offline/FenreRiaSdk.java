/*
 * Holds the SDK's shared state and wires it up once. The static initialize runs setUp on the
 * shared instance the first time and, on later calls, only registers the listener for readiness.
 * setUp stores the app, config and listener, registers an ActivityTracker carrying the background
 * listener and a foreground LifecycleAction, builds an SdkInitializer whose SdkReadyCallback later
 * marks the SDK initialized, starts a task on an io thread whose result is handled on the main
 * thread, and creates the shared TaskRunner if none exists. whenReady calls a listener at once
 * when initialized and otherwise queues it in pendingCallbacks.
 */
package app.offline;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.LinkedList;

import app.ads.bridge.AppSetHelper;
import config.SdkConfigLoader;
import app.listeners.MultiCallback;
import tasks.TaskRunner;
import app.gartetec.ui.NoOpTrigger;
import vn.galsario.gartetec.GarteTecApp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class FenreRiaSdk {
    public GarteTecApp app;
    public SdkConfig config;
    public NoOpTrigger listener;
    public SdkInitializer initializer;
    public ActivityTracker lifecycleCallbacks;
    public String sdkVersion;
    /**
     * Set to true by SdkReadyCallback.onReady; whenReady reads it through the shared instance.
     */
    public boolean initialized;
    public final LinkedList pendingCallbacks;
    public final BackgroundListener backgroundListener;

    public FenreRiaSdk() {

        this.pendingCallbacks = new LinkedList();
        this.backgroundListener = new BackgroundListener();
    }

    public static void initialize(final GarteTecApp application, final SdkConfig config, final NoOpTrigger listener) {
        // The class lock keeps two concurrent calls from both seeing app as null and both running
        // setUp.
        synchronized (FenreRiaSdk.class) {
            // A null app marks the shared instance as not yet set up; setUp assigns it first.
            if (SdkHolder.sdk.app == null) {
                SdkHolder.sdk.setUp(application, config, listener);
            } else {
                Logger.log("FenreRia", "don't repeat initialize!");
                SdkHolder.sdk.whenReady(listener);
            }
        }
    }

    public final void setUp(final GarteTecApp application, final SdkConfig config, final NoOpTrigger listener) {

        this.app = application;
        this.config = config;
        this.listener = listener;
        if (!TextUtils.isEmpty(null)) {
            SdkUtils.saveUid(application, null);
        }
        this.lifecycleCallbacks = new ActivityTracker(application);
        application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        // Listeners are notified in the order added, so the background listener runs before the
        // foreground action added at the end of setUp.
        this.lifecycleCallbacks.lifecycleListeners.add(this.backgroundListener);
        this.initializer = new SdkInitializer(application, config, new SdkReadyCallback(this, application));
        final ActivityTracker tracker = this.lifecycleCallbacks;
        final SdkInitializer sdkInitializer = this.initializer;
        final AppSetHelper deviceInfo = SdkUtils.deviceInfo;
        deviceInfo.tertiary = "0.14.5";
        // For example, a device reporting release "14" gets "android_14".
        deviceInfo.primary = "android_"+ Build.VERSION.RELEASE;
        final Context applicationContext = application.getApplicationContext();
        final MultiCallback contextTask = new MultiCallback(applicationContext, 6);
        // The first MultiCallback runs as the source on an io thread; its items reach the second
        // MultiCallback on the main thread.
        Observable.create(contextTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MultiCallback(sdkInitializer, 7));
        final SdkConfigLoader configLoader = new SdkConfigLoader(sdkInitializer);
        // An existing TaskRunner is kept, and then this configLoader is not passed to it.
        if (TaskRunner.instance == null) {
            TaskRunner.instance = new TaskRunner(application, configLoader);
        }
        // Mode 1 starts the initializer's timer on foreground and resets it on background.
        final LifecycleAction foregroundAction = new LifecycleAction(sdkInitializer, 1);
        tracker.lifecycleListeners.add(foregroundAction);
    }

    public final void whenReady(final SdkReadyListener sdkReadyListener) {
        // The listener stored by setUp is dropped when that same object comes here, so the field
        // no longer refers to it.
        if (sdkReadyListener == this.listener) {
            this.listener = null;
        }
        if (SdkHolder.sdk.initialized) {
            sdkReadyListener.onReady();
        } else {
            this.pendingCallbacks.add(sdkReadyListener);
        }
    }
}
