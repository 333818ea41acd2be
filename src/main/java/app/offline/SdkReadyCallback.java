/*
 * Runs when SDK initialization finishes: it marks the SDK initialized, so later whenReady calls
 * run their listener at once, starts the offline manager's free-cache step, and posts a
 * DispatchRunnable in mode 5 to the main looper.
 */
package app.offline;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fenreria.sdk.OfflineManager;

import app.listeners.DispatchRunnable;
import vn.galsario.gartetec.GarteTecApp;

public final class SdkReadyCallback implements SdkReadyListener {
    public final FenreRiaSdk sdk;
    public final GarteTecApp app;

    public SdkReadyCallback(FenreRiaSdk sdk, GarteTecApp application) {
        this.sdk = sdk;
        this.app = application;
    }

    @Override
    public final void onReady() {
        this.sdk.initialized = true;
        if (!TextUtils.isEmpty(null)) {
            SdkUtils.saveUid(this.app, null);
        }
        OfflineManager.getInstance(this.app.getApplicationContext()).startFreeCache();
        // post defers the dispatch to a later turn of the main loop even when onReady already runs
        // on the main thread.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 5));
    }
}
