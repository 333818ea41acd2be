/*
 * Runs one of three jobs on a single mutable object, chosen by the constructor: pausing and
 * resuming a list of ViewPropertyAnimatorCompat objects, an ad load that arms a 120-second timer
 * and then either waits for the SDK to be ready or posts a queued ad to the ad queue handler, or a
 * one-by-one HTML prefetch over an iterator of OfflineConfig entries. The running flag is shared
 * by all three. startLoad sets it, prefetchNext clears it once the iterator runs out, and pause
 * and resume flip it so that a repeated call does nothing. Prefetching runs an RxJava chain on the
 * io scheduler that reports back on the main thread. The Application constructor also registers
 * cache cleanup lifecycle callbacks when the current process name equals the package name.
 */
package app.listeners;

import app.ads.bridge.AppSetHelper;
import app.offline.InitTimer;
import app.offline.FenreRiaSdk;
import app.offline.OfflineStore;
import app.offline.SdkHolder;
import app.offline.SdkInitializer;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;


import com.fenreria.sdk.AssetCache;
import com.fenreria.sdk.AdPageController;
import com.fenreria.sdk.CacheCleanupCallbacks;
import com.fenreria.sdk.CacheKeys;
import com.fenreria.sdk.PageUrls;
import com.fenreria.sdk.HttpFetcher;
import com.fenreria.sdk.OfflineConfig;
import com.fenreria.sdk.PageTask;
import com.fenreria.sdk.ResourceLoader;
import com.fenreria.sdk.PrefetchResultHandler;
import com.fenreria.sdk.PrefetchErrorHandler;
import com.google.android.gms.internal.ads.AdQueueHolder;
import com.google.android.gms.internal.measurement.BridgePermissions;

import app.adapter.MultiRoleHandler;
import deferred.DeferredAction;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import queue.AbstractAdQueueManager;
import queue.QueuedAd;
import state.ModeFlag;
import ui.animation.AnimatorSetListener;
import androidx.core.view.ViewPropertyAnimatorCompat;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The fields change roles by constructor. The int constructor with 2 serves pause and resume. The
 * other int values serve startLoad, dispose and the timer callback. The Application constructor
 * serves prefetchNext. Each method casts the fields to the types its own constructor stored, so a
 * method called on the wrong kind of instance fails with a ClassCastException.
 */
public final class OfflineManager {
    /**
     * In the load role this holds the timer observer, in the animation role an optional
     * Interpolator applied on resume, and in the Application role the SDK OfflineManager whose
     * pending set and caches prefetchNext reads.
     */
    public Object resource;
    /**
     * Holds the AdResultCallback handed to QueuedAd in the load role and the OfflineStore in the
     * Application role. In the animation role it is only null-checked, and the kind-2 constructor
     * never sets it, so resume attaches no listener until a caller assigns it.
     */
    public Object callback;
    /**
     * Every constructor path assigns this. It holds the AnimatorSetListener given to animators,
     * the ActionTask passed to whenReady, or the CacheCleanupCallbacks registered with the
     * Application.
     */
    public final Object lifecycleCallbacks;
    /**
     * Holds the animator list for kind 2 and the application Context in the Application role.
     * Other int kinds leave it null.
     */
    public Object items;

    public boolean running;
    /**
     * Holds the animation duration in milliseconds. resume applies it only when it is 0 or more,
     * so the -1 set by the kind-2 constructor keeps each animator's own duration.
     */
    public long delay;

    /**
     * Kind 2 sets up the animation role. Any other value, for example 0 or 1, takes the default
     * branch and sets up the load role.
     */
    public OfflineManager(int kind) {
        switch (kind) {
            case 2:
                this.delay = -1L;
                this.lifecycleCallbacks = new AnimatorSetListener(this);
                this.items = new ArrayList();
                return;
            default:
                this.running = false;
                this.callback= new AdResultCallback(this);
                new AssetCache(this,1);
                this.lifecycleCallbacks=new ActionTask(this,0);
                new ModeFlag(1, false);

        }

    }

    /**
     * Clearing resource after disposing makes a second call a no-op. startLoad relies on this before
     * it replaces the subscription.
     */
    public void dispose() {
        LambdaObserver observer = (LambdaObserver) this.resource;
        if(observer != null) {
            observer.dispose();
            this.resource = null;
        }
    }

    /**
     * Each call handles one entry from the iterator. The helper is built with this instance, the
     * entry, the start time and the same iterator. When the iterator is empty, the call only
     * clears running.
     */
    public void prefetchNext(Iterator listIterator) {
        if(listIterator.hasNext()) {
            OfflineConfig offlineConfig = (OfflineConfig)listIterator.next();
            long startTime = System.currentTimeMillis();
            String url = offlineConfig.getHtmlUrl();
            AppSetHelper appSetHelper = new AppSetHelper(this, offlineConfig, startTime,listIterator);

            // This cast only succeeds on an instance made by the Application constructor, which
            // stores the SDK manager in resource.
            com.fenreria.sdk.OfflineManager offlineManager = (com.fenreria.sdk.OfflineManager)this.resource;
            // URLs already being fetched are tracked by their PageUrls.cacheKey key. A duplicate is handed
            // straight to the helper instead of starting a second fetch.
            if((url != null ? offlineManager.pending.contains(PageUrls.cacheKey(url)) : false)) {
                Log.e("OfflineManager", "prefetchHtml skip: " + url + ", already fetching.");
                appSetHelper.onLoaded(url);
                return;
            }

            // Only a non-null URL is added to the pending set, so a null URL skips both the
            // duplicate check and the tracking.
            if(url != null) {
                offlineManager.pending.add(PageUrls.cacheKey(url));
            }

            HttpFetcher httpFetcher = offlineManager.cacheManager;
            OfflineStore offlineStore = offlineManager.secondaryCache;
            Context context = offlineManager.appContext;
            OfflineStore primaryCache = offlineManager.primaryCache;
            // The controller gets the same context, primary cache, fetcher and secondary cache the
            // SDK manager holds, so prefetched pages land in the shared caches.
            AdPageController urlResolver = new AdPageController(context, primaryCache, httpFetcher, offlineStore);
            urlResolver.doneCallback = new BridgePermissions(offlineManager, appSetHelper, 16, false);
            urlResolver.pageUrl = url;
            String cachePath = CacheKeys.cachePath(context);
            startTime = System.currentTimeMillis();
            // The controller's cache record is a fresh OfflineConfig keyed by the cache key, not
            // by the raw URL.
            OfflineConfig adFile = new OfflineConfig();
            urlResolver.cache = adFile;
            adFile.setHtmlUrl(PageUrls.cacheKey(url));
            ResourceLoader resourceLoader=new ResourceLoader(urlResolver,url);
            Observable<Object> source = Observable.create(resourceLoader);
            PrefetchResultHandler onResult = new PrefetchResultHandler(urlResolver, cachePath, url, startTime);
            // Both handlers get the second start time, taken after setup. In the chain below, the
            // source and every step run on the io scheduler. Each flatMap allows unbounded
            // concurrency, and results and errors are delivered to these handlers on the main
            // thread.
            PrefetchErrorHandler onFailure = new PrefetchErrorHandler(urlResolver, startTime, url);
            ((((source
                    .subscribeOn(Schedulers.io()))
                    .flatMap(new com.fenreria.sdk.PrefetchStep(url), Integer.MAX_VALUE))
                    .flatMap(new PageTask(urlResolver,1), Integer.MAX_VALUE))
                    .flatMap(new PageTask(urlResolver, 2), Integer.MAX_VALUE))
                    .flatMap(new ResourceLoader(urlResolver, url), Integer.MAX_VALUE)
                    .flatMap(new PageTask(urlResolver,0), Integer.MAX_VALUE).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onResult, onFailure);
            // The Disposable from subscribe is not stored, so dispose() has no hold on this chain.
            // running stays as it was and is cleared only when a later call finds the iterator
            // empty.
            return;

        }
        // Reached only when no entry is left.
        this.running = false;

    }

    /**
     * Both branches replace the timer subscription the same way. They differ only in what follows:
     * an uninitialized SDK gets the ActionTask queued through whenReady, while an initialized one
     * gets a QueuedAd sent straight to the ad queue handler.
     */
    public void startLoad() {
        this.running = true;
        FenreRiaSdk sdkState = SdkHolder.sdk;
        boolean initialized = sdkState.initialized;
        Action emptyAction = Functions.EMPTY_ACTION;
        Consumer<Throwable> errorHandler = Functions.ON_ERROR_MISSING;
        if(!initialized) {
            if(!initialized) {
                SdkInitializer initializer = sdkState.initializer;
                // The init task is considered only when an initializer exists and has already
                // started.
                if(initializer != null) {
                    if(initializer.started) {
                        InitTimer initTask = initializer.timer;
                        // The init task is only posted when it has neither a pending nor an active
                        // call. This stops repeated startLoad calls from queuing it more than once.
                        if(initTask.pending == null && initTask.disposable == null) {
                            Looper mainLooper = Looper.getMainLooper();
                            // The task runs on the main thread about 200 ms later, wrapped in
                            // DeferredAction with mode 1.
                            new Handler(mainLooper).postDelayed(new DeferredAction(initTask, 1), 200L);
                        }
                    }
                }
            }

            // Disposing first means the earlier timer cannot also fire MultiCallback after
            // resource is overwritten below.
            this.dispose();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            Scheduler scheduler = Schedulers.computation();
            ObjectHelper.requireNonNull(timeUnit, "unit is null");
            ObjectHelper.requireNonNull(scheduler, "scheduler is null");
            // Math.max(120, 0) gives 120, so the timer fires once after two minutes. The max
            // matches the way RxJava clamps negative delays to zero.
            long timeoutSeconds = Math.max(120L, 0L);
            Observable<Long> baseLoader = Observable.timer(timeoutSeconds, timeUnit, scheduler);
            MultiCallback multiCallback = new MultiCallback(this, 0);
            // The timer's single tick goes to MultiCallback. An error goes to ON_ERROR_MISSING,
            // which RxJava reports as an unhandled OnErrorNotImplementedException, and completion
            // and subscription do nothing.
            LambdaObserver<Object> reference = new LambdaObserver<Object>(multiCallback, errorHandler, emptyAction, Functions.emptyConsumer());
            baseLoader.subscribe(reference);
            this.resource = reference;
            // The ActionTask comes from the int constructor, so this path needs an instance built
            // with a kind other than 2.
            sdkState.whenReady(((ActionTask)this.lifecycleCallbacks));
            return;

        }
        this.dispose();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Scheduler scheduler = Schedulers.computation();
        ObjectHelper.requireNonNull(timeUnit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        long timeoutSeconds = Math.max(120L, 0L);
        Observable<Long> baseLoader = Observable.timer(timeoutSeconds, timeUnit, scheduler);
        MultiCallback multiCallback = new MultiCallback(this, 0);
        LambdaObserver<Object> reference = new LambdaObserver<Object>(multiCallback, errorHandler, emptyAction, Functions.emptyConsumer());
        baseLoader.subscribe(reference);
        this.resource = reference;
        // The shared handler's delegate must be an AdQueueHolder for this cast to succeed.
        MultiRoleHandler queueHandler = SharedResources.handler;
        AbstractAdQueueManager queueManager = ((AdQueueHolder)queueHandler.delegate).getQueueManager();
        Action resolver = queueManager.resolver;
        String queueName = queueManager.queueName;
        // The queued entry carries the queue's name and resolver, mode 2 and this instance's
        // AdResultCallback, which receives the outcome.
        QueuedAd queuedAd = new QueuedAd(queueName, resolver, 2, ((AdResultCallback)this.callback));
        Message message = new Message();
        message.what = 2;
        message.obj = queuedAd;
        // The message goes to the queue manager's own handler with what set to 2 and the QueuedAd
        // as its payload.
        queueManager.handler.sendMessage(message);

    }

    /**
     * The animation role needs the items list. Each animator is cancelled in list order.
     */
    public void pause() {
        if(!this.running) {
            return;
        }
        ArrayList arrayList = (ArrayList)this.items;
        // The size is read once, so entries added while the loop runs are not cancelled.
        int size = arrayList.size();
        int i = 0;
        while(i < size) {

            Object object = ((ArrayList)this.items).get(i);
            ++i;
            ((ViewPropertyAnimatorCompat)object).cancel();
        }

        this.running = false;

    }

    /**
     * Each animator's duration, interpolator and listener are applied again before its view
     * animation is restarted.
     */
    public void resume() {
        if(this.running) {
            return;
        }

        ArrayList arrayList = (ArrayList)this.items;
        int size = arrayList.size();
        int i = 0;
        while(i < size) {
            Object object = ((ArrayList)this.items).get(i);
            ++i;
            ViewPropertyAnimatorCompat animator = (ViewPropertyAnimatorCompat)object;

            long duration = this.delay;
            if(duration >= 0) {
                animator.setDuration(duration);
            }
            // The interpolator is set on the view's own ViewPropertyAnimator, reached through the
            // weak mView reference, not on the compat wrapper.
            Interpolator interpolator = (Interpolator)this.resource;
            if(interpolator != null) {
                View view = (View) animator.mView.get();
                if(view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }

            if(this.callback != null) {
                animator.setListener(((AnimatorSetListener)this.lifecycleCallbacks));
            }
            // A view that has been garbage collected is skipped.
            View view = (View) animator.mView.get();
            if(view != null) {
                view.animate().start();
            }
        }

        this.running = true;

    }



    /**
     * Starts with running false and delay 0. resource and callback are stored even when
     * application is null, in which case no callbacks are registered and items stays null.
     */
    public OfflineManager(Application application, com.fenreria.sdk.OfflineManager offlineManager, OfflineStore offlineStore) {
        this.running=false;
        this.delay = 0L;
        this.lifecycleCallbacks=new CacheCleanupCallbacks(this);
        if(application != null) {
            Context applicationContext = application.getApplicationContext();
            items=applicationContext;


            String processName = null;
            // Application.getProcessName exists only from API 28, so older devices go straight to
            // the /proc read.
            if(Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName();  //9.0以上使用api获取
            }
            if(processName == null || processName.length() <= 0) {
                try {
                    // The path uses this process's own pid, so the file names the current process.
                    File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
                    BufferedReader reader = new BufferedReader(new FileReader(file));
                    // cmdline is padded with NUL characters, and trim strips them because it
                    // removes every char up to U+0020. A read failure, including a missing line,
                    // leaves processName null, so the callbacks are not registered.
                    processName = reader.readLine().trim();
                    reader.close();
                }catch(Exception e) {
                    e.printStackTrace();
                    processName = null;
                }

            }
            // Only register the lifecycle callbacks in the main process
            if(TextUtils.equals(processName,applicationContext.getPackageName())) {
                application.registerActivityLifecycleCallbacks((CacheCleanupCallbacks)lifecycleCallbacks);
            }
        }
        resource=offlineManager;
        callback=offlineStore;
    }

}
