/*
 * One class fills two Rx roles, a mapping function and a completion action; mode tells which step
 * it stands for.
 */
package app.offline;

import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

/**
 * The config index's steps in OfflineStore.refreshRemote (the reload of one changed "_config"
 * file; only ConfigDirObserver calls it and nothing builds that observer): mode 0 maps the loaded
 * value (handed on unchanged), mode 3 is the completion action (nothing left to do).
 */
public final class StoreAction implements Function<Object, Object>, Action {
    public final OfflineStore store;
    public final int mode;

    public StoreAction(OfflineStore store, int mode) {
        this.store = store;
        this.mode = mode;
    }

    @Override
    public Object apply(Object value) {
        // mode is not checked here, so both modes map the same way.
        return value;
    }

    @Override
    public void run() {
    }
}
