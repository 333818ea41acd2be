/*
 * Observable source that emits no value, so only completion reaches the subscriber.
 */
package app.offline;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The source of OfflineStore.refreshRemote (the reload of one changed "_config" file; only
 * ConfigDirObserver calls it and nothing builds that observer): it completes without a value.
 */
public final class UrlTask implements ObservableOnSubscribe<Object> {
    public final OfflineStore store;
    public final String path;
    public final int mode;

    public UrlTask(OfflineStore store, String path, int mode) {
        this.store = store;
        this.path = path;
        this.mode = mode;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        // Completing at once means any map or flatMap after this source never runs.
        emitter.onComplete();
    }
}
