/*
 * Adapts three kinds of target to lifecycle events, picked by mode: 0 for an OfflineStore, 1 for
 * an SdkInitializer, any other value for a CacheManager. On foreground, mode 0 retries failed
 * trackers, mode 1 starts the initializer's timer once the initializer has started, and the
 * default checks the manager's cache and settings. On background, mode 1 resets the timer's state
 * to 0 and disposes its pending subscription, the default disposes the manager's subscription, and
 * mode 0 does nothing.
 */
package app.offline;

import java.util.ArrayList;
import java.util.Iterator;

import cache.CacheManager;
import cache.CacheStore;

import io.reactivex.disposables.Disposable;

public final class LifecycleAction implements LifecycleListener {
    /**
     * Must be of the type its mode expects, or the cast in the callbacks throws
     * ClassCastException.
     */
    public final Object target;
    public final int mode;

    public LifecycleAction(final Object target, final int mode) {
        this.mode = mode;
        {
            this.target = target;
        }
    }

    @Override
    public final void onForeground() {
        switch (mode) {
            default:
                final CacheManager manager = (CacheManager)this.target;
                final CacheStore cache = manager.cache;
                // A missing cache is only logged; the settings check below still runs.
                if (cache == null) {
                    Logger.log(manager.tag, "checkCache, cache not inited");
                }
                else {
                    final Iterator iterator = new ArrayList<>(cache.entries).iterator();
                    if (iterator.hasNext()) {
                        iterator.next().getClass();
                        throw new ClassCastException();
                    }
                }
                if (manager.settings.enabled) {
                    manager.callback.getClass();
                }
                break;
            case 1:
                final SdkInitializer sdkInitializer = (SdkInitializer)this.target;
                // A foreground event before the initializer has started leaves the timer alone.
                if (sdkInitializer.started) {
                    sdkInitializer.timer.start();
                }
                break;
            case 0:
                ((OfflineStore)this.target).retryFailedTrackers();
                break;
        }
    }

    @Override
    public final void onBackground() {
        switch (mode) {
            default:
                final CacheManager manager = (CacheManager)this.target;
                final Disposable disposable = manager.disposable;
                // The field is cleared after dispose() is called, so a later background does not call it
                // again.
                if (disposable != null) {
                    disposable.dispose();
                    manager.disposable = null;
                }
                break;
            case 1:
                final InitTimer initTimer = ((SdkInitializer)this.target).timer;
                // The state is reset before disposing, so it is 0 even when no subscription is
                // pending.
                initTimer.state = 0;
                final Disposable pending = initTimer.disposable;
                if (pending != null) {
                    pending.dispose();
                    initTimer.disposable = null;
                }
                break;
            case 0:
                // The store is left alone on background; retries happen only on foreground.
                break;
        }
    }
}
