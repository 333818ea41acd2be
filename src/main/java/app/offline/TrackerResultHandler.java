/*
 * Consumes a String[] of tracker URLs for an OfflineStore. Mode 1 adds each entry that
 * URLUtil.isNetworkUrl accepts, an http or https URL, to the store's second list and then retries;
 * mode 0 and any other value save the array through OfflineStore.saveFailedTrackers.
 */
package app.offline;

import android.webkit.URLUtil;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

public final class TrackerResultHandler implements Consumer<Object> {
    public final int mode;
    public final OfflineStore store;

    public TrackerResultHandler(final OfflineStore store, final int mode) {
        this.mode = mode;
        this.store = store;
    }

    @Override
    public final void accept(final Object o) {
        final String[] trackers = (String[]) o;
        switch (mode) {
            default:
                OfflineStore.saveFailedTrackers(store, trackers);
                break;
            case 1:
                for (int length = trackers.length, i = 0; i < length; ++i) {
                    final String url = trackers[i];
                    // Entries that are not network URLs are dropped, and unlike TrackerUpdateTask
                    // no duplicate check is made.
                    if (URLUtil.isNetworkUrl(url)) {
                        ((ArrayList)store.second).add(url);
                    }
                }
                store.retryFailedTrackers();
                break;

            case 0:
                OfflineStore.saveFailedTrackers(store, trackers);
                break;
        }
    }
}
