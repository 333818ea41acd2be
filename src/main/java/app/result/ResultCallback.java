/*
 * Routes the outcome of a QueryAdController's ad query to that controller. On success the
 * QueryResponse goes to its ad view, together with the controller itself. On error the failure is
 * logged and, if a listener is set, passed to it as an ErrorInfo.
 */
package app.result;

import android.util.Log;

import app.ads.model.QueryResponse;
import app.interactive.QueryAdController;
import app.listeners.ErrorInfo;
import com.fenreria.sdk.ResultListener;

/**
 * Hears a QueryAdController's query: the ad goes to the controller's view, which loads its icon
 * (and shows itself when autoShow is set); a failure goes to the controller's listener, if any.
 */
public final class ResultCallback implements ResultListener {
    public final QueryAdController controller;
    public final boolean autoShow;

    public ResultCallback(QueryAdController controller, boolean autoShow) {
        this.controller = controller;
        this.autoShow = autoShow;
    }

    @Override
    public void onSuccess(Object data) {
        // The cast assumes the query delivers a QueryResponse; any other object throws
        // ClassCastException here.
        controller.adView.onAdLoaded((QueryResponse) data, controller, 1);
    }

    @Override
    public void onError(int code, String description, String extra) {
        // The extra argument is neither logged nor forwarded; only code and description reach the
        // ErrorInfo.
        Log.e("FenreRia-Interactive", "query error: " + code + ", " + description);
        if (controller.listener != null) {
            controller.listener.onError(new ErrorInfo(code, description));
        }
    }
}
