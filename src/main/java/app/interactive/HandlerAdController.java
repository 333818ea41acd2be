/*
 * Loads an interactive ad through a signed HTTP query and connects the ad view's icon and close
 * views to click handlers. The constructor wires the views, load builds the parameter set and
 * starts one HttpClient request whose result goes to a new InteractiveAdListener, and destroy
 * cancels that request, removes any pending hide callback from the main-thread Handler and clears
 * the icon. The request field also acts as a busy flag: load refuses to start while it is
 * non-null, and destroy clears it.
 */
package app.interactive;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.fenreria.sdk.HttpFetcher;
import com.fenreria.sdk.JsonResponseParser;
import com.fenreria.sdk.interactive.InteractiveAdView;
import com.fenreria.sdk.ApiRequest;
import com.fenreria.sdk.CompatUtils;

import app.ads.bridge.AppSetHelper;
import app.ads.model.HandlerResponse;
import app.events.ControllerTask;
import app.handle.AdapterHandle;
import app.listeners.InteractiveAdListener;
import app.net.HttpClient;
import app.offline.SdkConfig;
import app.offline.SdkHolder;
import app.offline.SdkUtils;
import app.tasks.HideRunnable;

import java.util.HashMap;

public final class HandlerAdController implements AdController {

    public final Handler handler;
    public final InteractiveAdView adView;
    public final HideRunnable hideRunnable;
    public InteractiveAdListener listener;
    public HttpFetcher request;
    /**
     * Starts at -1; destroy sets it to 0.
     */
    public int state = -1;

    public HandlerAdController(InteractiveAdView adView) {
        // Bound to the main looper, so hideRunnable is posted to and removed from the UI thread
        // whichever thread builds the controller.
        this.handler = new Handler(Looper.getMainLooper());
        this.hideRunnable = new HideRunnable(this, 2);

        new ControllerTask(this, 2);
        this.adView = adView;
        // Mode 0 handles icon clicks and mode 1 handles close clicks.
        adView.getIconView().setOnClickListener(
                new ViewClickListener(
                        this, 0));
        adView.getCloseView().setOnClickListener(
                new ViewClickListener(
                        this, 1));
    }

    @Override
    public final void setListener(InteractiveAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void load(Context context, String adUnitId, boolean isWidget) {
        // A second load while a request is still held is dropped with a log line, not queued.
        if (request != null) {
            Log.e("FenreRia-Interactive", "is fetching. please try again later.");
            return;
        }

        // Each load builds its own listener that carries isWidget; this local shadows the field
        // set by setListener.
        final InteractiveAdListener listener = new InteractiveAdListener(this, isWidget);
        final SdkConfig sdkConfig = SdkHolder.sdk.config;
        final String appKey = sdkConfig.appKey;
        final String appSecret = sdkConfig.appSecret;

        // Missing credentials are only logged; the query is still built and sent with whatever
        // values are present.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            Log.e("FenreRia", "error: appKey or appSecret is empty");
        }
        final ApiRequest apiRequest = new ApiRequest("https://api.fenreria.global/api/ig/sdk/query/v2");
        apiRequest.put("appKey", appKey);
        // nonce and timestamp change on each call, so repeated loads do not send the same
        // parameter set.
        apiRequest.put("nonce", CompatUtils.randomFileSuffix());
        apiRequest.put("timestamp", System.currentTimeMillis());

        final AppSetHelper deviceInfo = SdkUtils.deviceInfo;
        // The same device value fills both deviceId and advertiserId.
        apiRequest.put("deviceId", (String) deviceInfo.secondary);
        apiRequest.put("network", CompatUtils.getNetworkTypeName(context));
        apiRequest.put("sdkVersion", "2.1");
        apiRequest.put("advertiserId", (String) deviceInfo.secondary);

        // A non-numeric widget id is simply left out
        if (!TextUtils.isEmpty(adUnitId)) {
            try {
                apiRequest.put("widgetId", Integer.parseInt(adUnitId));
            } catch (Exception e) {
            }
        }

        final HashMap stringParams = apiRequest.getStringParams();
        final JsonResponseParser jsonResponseParser = new JsonResponseParser(HandlerResponse.class);
        // The secret goes to HttpClient separately from the parameters, together with a parser for
        // HandlerResponse; the returned fetcher is kept so that destroy can cancel it.
        this.request = HttpClient.request(apiRequest.baseUrl, stringParams, appSecret, jsonResponseParser, listener);
    }

    @Override
    public final void setVisibility(int visibility) {
        // Any value other than View.VISIBLE cancels a pending hide.
        if (visibility == View.VISIBLE) {
            return;
        }
        // Removing a callback that was never posted has no effect, so every non-visible value can
        // take this path.
        handler.removeCallbacks(hideRunnable);
    }

    @Override
    public final void destroy() {
        HttpFetcher pending = request;
        if (pending != null) {
            ((AdapterHandle) pending.state).cancel();
            this.request = null;
        }
        handler.removeCallbacks(hideRunnable);
        adView.getIconView().setImageDrawable(null);
        state = 0;
    }
}
