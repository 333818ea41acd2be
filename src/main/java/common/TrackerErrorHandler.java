/*
 * Acts as the error consumer of one tracker send. It ignores the error itself and starts a new Rx
 * chain that updates the store through TrackerUpdateTask, then hands the outcome to
 * TrackerResultHandler.
 */
package common;

import app.offline.OfflineStore;
import app.offline.TrackerResultHandler;
import app.offline.TrackerUpdateTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The error end of one tracker request (OfflineStore.sendTrackers): a request that fails before an
 * answer keeps its URL, as a non-2xx answer does: it is added to the pending trackers and the list
 * is saved as failed trackers, to be sent again on the next foreground.
 */
public final class TrackerErrorHandler implements Consumer<Object> {
    public final OfflineStore store;
    public final String url;

    public TrackerErrorHandler(OfflineStore store, String url) {
        this.store = store;
        this.url = url;
    }

    @Override
    public void accept(Object error) {
        // The store update is subscribed on the main thread, and the handler with kind 2 receives
        // its outcome on an io thread. The error object is not passed along.
        Observable.create(new TrackerUpdateTask(store, url, 1)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).subscribe(new TrackerResultHandler(store, 2));
    }
}
