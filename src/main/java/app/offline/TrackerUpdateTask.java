/*
 * Adds or removes one URL in an OfflineStore's second list and emits the list's new contents as a
 * String[]. Mode 0 removes the key when present; any other mode adds it when absent. When the list
 * is left unchanged, nothing is emitted and only completion is signalled.
 */
package app.offline;

import java.util.ArrayList;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class TrackerUpdateTask implements ObservableOnSubscribe<Object> {
    public final OfflineStore store;
    public final String key;
    /**
     * 0 removes the key; every other value adds it.
     */
    public final int mode;

    public TrackerUpdateTask(final OfflineStore store, final String key, final int mode) {
        this.mode = mode;
        {
            this.store = store;
            this.key = key;
        }
    }

    @Override
    public final void subscribe(final ObservableEmitter<Object> emitter) {
        OfflineStore store;
        String key;
        switch (mode) {
            default:
                store = this.store;
                key = this.key;
                // Duplicates are never added. A key that is already present emits nothing, but
                // completion is still signalled.
                if (!((ArrayList)store.second).contains(key)) {
                    ((ArrayList)store.second).add(key);
                    ((ArrayList)store.second).size();
                    // The emitted array is a copy, so later list changes do not alter what
                    // subscribers got; for example, list [a] with key b emits [a, b].
                    emitter.onNext((String[]) ((ArrayList)store.second).toArray(new String[((ArrayList)store.second).size()]));
                    emitter.onComplete();
                    return;
                }
                emitter.onComplete();
                return;
            case 0:
                store = this.store;
                key = this.key;
                // Matching uses equals, and remove(Object) drops only the first equal entry.
                if (((ArrayList)store.second).contains(key)) {
                    ((ArrayList)store.second).remove(key);
                    ((ArrayList)store.second).size();
                    emitter.onNext((String[]) ((ArrayList)store.second).toArray(new String[((ArrayList)store.second).size()]));
                }
                emitter.onComplete();
                return;
        }
    }
}
