/*
 * Adapts the SDK's ResultListener to the view's own listener. A success first hands the ad to the
 * controller's view. Both outcomes then become an ErrorInfo, sent with mode 0 for success and 1
 * for failure.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;

import app.ads.model.QueryResponse;
import app.interactive.CallbackRunnable;
import app.interactive.HandlerAdController;
import com.fenreria.sdk.ResultListener;

/**
 * An interactive ad's listener. The app's own listener (an InteractiveAdView's s) overrides
 * onSuccess(ErrorInfo) and onError(ErrorInfo). HandlerAdController makes one to hear its query:
 * the ad goes to its view, and the outcome is passed on to the view's listener on the main thread
 * (CallbackRunnable).
 */
public class InteractiveAdListener implements ResultListener {
    public final HandlerAdController controller;
    public final boolean autoShow;
    /** The InteractiveAdView whose listener hears the outcome. */
    public final Object view;

    public InteractiveAdListener(HandlerAdController controller, boolean autoShow) {
        this.controller = controller;
        this.autoShow = autoShow;
        this.view = controller != null ? controller.adView : null;
    }

    public void onSuccess(ErrorInfo info) {
    }

    public void onError(ErrorInfo info) {
    }

    @Override
    public void onSuccess(Object data) {
        controller.adView.onAdLoaded((QueryResponse) data, controller, 2);
        // Success is reported only after onAdLoaded, so the listener finds the ad already in
        // place; code 0 marks success.
        notifyListener(new ErrorInfo(0, "success"), 0);
    }

    @Override
    public void onError(int code, String description, String extra) {
        notifyListener(new ErrorInfo(code, description), 1);
    }

    private void notifyListener(ErrorInfo info, int mode) {
        // Only a listener of this type can take the callback, so any other listener gets no
        // notice.
        if (controller.adView.s instanceof InteractiveAdListener) {
            // A Handler on the main looper lets the SDK answer from any thread while the listener
            // always runs on the main thread.
            new Handler(Looper.getMainLooper()).post(new CallbackRunnable(this, info, mode));
        }
    }
}
