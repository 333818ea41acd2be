/*
 * Loads an interactive ad the same way as HandlerAdController but against the older query
 * endpoint, parsing a QueryResponse and delivering it to a ResultCallback. It keeps no Handler, so
 * it has no delayed hide to manage, and only the close view gets a click listener. As in the other
 * controller, the request field blocks a second load until destroy cancels and clears it.
 */
package app.interactive;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fenreria.sdk.HttpFetcher;
import com.fenreria.sdk.JsonResponseParser;
import com.fenreria.sdk.interactive.InteractiveAdView;
import com.fenreria.sdk.ApiRequest;
import com.fenreria.sdk.CompatUtils;

import app.adapter.ClickListener;
import app.ads.bridge.AppSetHelper;
import app.ads.model.QueryResponse;
import app.events.ControllerTask;
import app.handle.AdapterHandle;
import app.listeners.InteractiveAdListener;
import app.net.HttpClient;
import app.offline.SdkConfig;
import app.offline.SdkHolder;
import app.offline.SdkUtils;
import app.result.ResultCallback;

import java.util.HashMap;

public final class QueryAdController implements app.interactive.AdController {

    public final InteractiveAdView adView;
    public InteractiveAdListener listener;
    public HttpFetcher request;

    public QueryAdController(InteractiveAdView adView) {
        super();
        // The created task is not stored; only the constructor call is made.
        new ControllerTask(this, 1);
        this.adView = adView;
        // Mode 8 of ClickListener is the close action for this controller.
        final ClickListener clickListener = new ClickListener(this, 8);
        adView.getCloseView().setOnClickListener(clickListener);
    }

    @Override
    public final void setListener(InteractiveAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void load(Context context, String adUnitId, boolean isWidget) {
        // While a request is outstanding, further loads are refused and only logged.
        if (this.request != null) {
            Log.e("FenreRia-Interactive", "is fetching. please try again later.");
            return;
        }

        // A new ResultCallback per load carries this controller and the isWidget flag for the
        // response.
        final ResultCallback responseListener = new ResultCallback(this, isWidget);
        final SdkConfig sdkConfig = SdkHolder.sdk.config;
        final String appKey = sdkConfig.appKey;
        final String appSecret = sdkConfig.appSecret;

        // Empty credentials do not stop the request; the check only writes a log line.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            Log.e("FenreRia", "error: appKey or appSecret is empty");
        }
        final ApiRequest apiRequest = new ApiRequest("https://api.fenreria.global/api/ig/sdk/query");
        apiRequest.put("appKey", appKey);
        apiRequest.put("nonce", CompatUtils.randomFileSuffix());
        apiRequest.put("timestamp", System.currentTimeMillis());

        final AppSetHelper deviceInfo = SdkUtils.deviceInfo;
        // The same device value is sent as both deviceId and advertiserId.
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
        final JsonResponseParser jsonResponseParser = new JsonResponseParser(QueryResponse.class);
        // The fetcher returned here is what destroy later cancels through its state handle.
        this.request = HttpClient.request(apiRequest.baseUrl, stringParams, appSecret, jsonResponseParser, responseListener);
    }

    /**
     * Visibility changes need no handling here because no delayed work is posted.
     */
    @Override
    public final void setVisibility(int visibility) {
    }

    @Override
    public final void destroy() {
        // Reading the field into a local keeps the null check and the cancel on the same object.
        HttpFetcher pending = request;
        if (pending != null) {
            ((AdapterHandle) pending.state).cancel();
            this.request = null;
        }
        // Clearing the drawable lets the icon image go even if the view outlives the controller.
        adView.getIconView().setImageDrawable(null);
    }
}
