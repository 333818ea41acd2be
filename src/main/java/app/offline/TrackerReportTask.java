/*
 * Reports the outcome for one tracker URL of an OfflineStore. As a source it records the URL in
 * the store's first list, trimming that list once it grows past 200 entries. As a consumer of an
 * ApiResponse it sorts by status: 200 calls startLoading and notifies each TrackerRecord in the
 * store's third list, 3xx and 4xx call startLoading only, and any other status adds the URL to the
 * store's second list through a TrackerUpdateTask in mode 1, whose array TrackerResultHandler in
 * mode 2 saves, and then notifies the records.
 */
package app.offline;

import com.fenreria.sdk.ApiResponse;

import java.util.ArrayList;
import java.util.LinkedList;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class TrackerReportTask implements Consumer<Object>, ObservableOnSubscribe<Object> {
    public final OfflineStore store;
    public final String url;

    public TrackerReportTask(final String url, final OfflineStore store) {
        this.store = store;
        this.url = url;
    }

    @Override
    public void subscribe(final ObservableEmitter<Object> emitter) {
        ((ArrayList)store.first).add(this.url);
        while (true) {
            // When the 201st entry arrives, entries are removed from index 0 until the 2 newest
            // remain; the next pass sees 2, which is not above 200, and returns.
            if ((((ArrayList)store.first).size() > 200L ? 1 : 0) == 0) {
                return;
            }
            while (((ArrayList)store.first).size() > 2) {
                ((ArrayList)store.first).remove(0);
            }
        }
    }

    @Override
    public void accept(final Object o) {
        final int statusCode = ((ApiResponse) o).statusCode;
        if (statusCode == 200) {
            OfflineStore.startLoading(url, store);
            // each queued record hears the outcome
            for (TrackerRecord trackerRecord : (TrackerRecord[])((LinkedList)store.third).toArray(new TrackerRecord[0])) {
                trackerRecord.onTrackerResult(url, statusCode);
            }
            return;
        }
        // Integer division: 302 gives 3, 404 gives 4, and 500 gives 5, which falls through to the
        // failed-tracker path.
        final int statusClass = statusCode / 100;
        if (statusClass == 3 || statusClass == 4) {
            OfflineStore.startLoading(url, store);
            return;
        }
        final TrackerUpdateTask updateTask = new TrackerUpdateTask(store, url, 1);
        // The list is changed on the main thread, and the resulting array is saved on an io
        // thread.
        Observable.create(updateTask).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).subscribe(new TrackerResultHandler(store, 2));
        // The record list is copied to an array first, so changes to it during a callback do not
        // affect this loop.
        for (TrackerRecord trackerRecord : (TrackerRecord[])((LinkedList)store.third).toArray(new TrackerRecord[0])) {
            trackerRecord.onTrackerResult(url, statusCode);
        }
    }
}
