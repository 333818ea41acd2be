package app.listeners;

import app.offline.SdkReadyListener;

import com.fenreria.sdk.interactive.InteractiveAdView;

/**
 * Runs the ready action chosen by `kind`: restarts a running OfflineManager
 * or refreshes an InteractiveAdView that is not yet done.
 */
public final class ActionTask implements SdkReadyListener {
    public final int kind;
    public final Object target;

    public ActionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReady() {
        switch (kind) {
            case 0:
                OfflineManager mgr = (OfflineManager) target;
                // Does nothing once the manager stopped. Otherwise the previous attempt is
                // disposed before startLoad() begins a new one.
                if (mgr.running) {
                    mgr.dispose();
                    mgr.startLoad();
                }
                break;
            default:
                InteractiveAdView view = (InteractiveAdView) target;
                // A detached view is skipped; otherwise load() runs with its current widgetId and autoShow. Every
                // kind but 0 lands here.
                if (!view.detached) {
                    boolean callback = view.autoShow;
                    view.load(view.widgetId, callback);
                }
                break;
        }
    }
}
