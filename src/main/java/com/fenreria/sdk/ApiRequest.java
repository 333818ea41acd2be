/*
 * Collects device and app parameters and sends them as a URL query through an HttpFetcher, as an
 * RxJava Single source. The one-argument constructor fills params from SdkHolder.sdk, Build and
 * SdkUtils.deviceInfo. The two-argument constructor takes the given map as it is, with no device
 * data. subscribe encodes params into a query string, adds headers, packs everything into a
 * RequestData and blocks on getWithRetry. It emits the response or the error only while the
 * subscriber has not disposed.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import app.ads.bridge.AppSetHelper;
import app.offline.FenreRiaSdk;
import app.offline.SdkHolder;
import app.offline.SdkUtils;
import app.rx.TaskWrapper;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ApiRequest implements SingleOnSubscribe {
    /**
     * A raw map whose values may be strings or boxed numbers, such as network and utc. With the
     * two-argument constructor it may be null, which subscribe handles but getStringParams does
     * not.
     */
    public final HashMap params;
    public final String baseUrl;

    public ApiRequest(String url) {
        params = new HashMap();
        String pkgName = null;
        if (url == null) {
            url = null;
        }

        baseUrl = url;

        FenreRiaSdk sdk = SdkHolder.sdk;
        Context app = sdk.app;
        // Stays -1 when there is no app context, no ConnectivityManager or no active network.
        // Otherwise it is the ConnectivityManager type constant, for example 1 for Wi-Fi.
        int networkType = -1;
        if (app != null) {
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService("connectivity");
            NetworkInfo networkInfo = null;
            if (cm != null) {
                networkInfo = cm.getActiveNetworkInfo();
            }

            if (networkInfo != null) {
                networkType = networkInfo.getType();
            }
        }

        put("network", networkType);
        put("manufacturer", Build.MANUFACTURER);
        put("device_model", Build.MODEL);
        put("utc", System.currentTimeMillis());
        AppSetHelper deviceInfo = SdkUtils.deviceInfo;
        // The same deviceInfo value is sent under two keys here, and again for client and os_ver.
        put("version", (String) deviceInfo.tertiary);
        put("app_ver", (String) deviceInfo.tertiary);
        put("client", (String) deviceInfo.primary);
        put("os_ver", (String) deviceInfo.primary);
        put("flavor", "adflysdk");
        put("product", "adflysdk");
        put("advertiser_id", (String) deviceInfo.secondary);
        put("platform", "android");
        Context context = sdk.app;
        // uid and appversion are added only when a context exists, and appversion only when the
        // package lookup succeeds.
        if (context != null) {
            put("uid", SdkUtils.getUid(context));

            try {
                pkgName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                // app version stays unknown
            }

            if (pkgName != null) {
                put("appversion", pkgName);
            }
        }
    }

    public void put(String key, Object value) {
        this.params.put(key, value);
    }

    /**
     * Returns a copy with every value turned into its text, for example network -1 becomes "-1".
     * Entries with a null value are left out.
     */
    public HashMap getStringParams() {
        HashMap result = new HashMap();

        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            if (entry.getValue() != null) {
                result.put(entry.getKey(), entry.getValue().toString());
            }
        }

        return result;
    }

    @Override
    public void subscribe(SingleEmitter emitter) throws UnsupportedEncodingException {
        String url = baseUrl;
        HashMap headers = new HashMap();
        headers.put("Accept", "*/*");
        headers.put("Accept-Encoding", "gzip");
        String query;
        if (params != null) {
            // Keys and values are laid out flat, keys in even slots and values in odd ones, so 15
            // params fill 30 slots.
            int size = params.size() * 2;
            String[] elements = new String[size];
            int index = 0;
            int slot = 0;
            for (Map.Entry entry : (Set<Map.Entry>) this.params.entrySet()) {
                elements[slot] = (String) entry.getKey();
                // Values may be numbers (network, utc), so each is written as its text.
                elements[slot + 1] = entry.getValue() != null ? entry.getValue().toString() : null;
                slot += 2;
            }

            StringBuilder result = new StringBuilder(1024);
            for (; index < size; index += 2) {
                // "&" goes before every pair except the first, giving "k1=v1&k2=v2". The pair
                // order follows HashMap iteration, not the order of the put calls.
                if (index != 0) {
                    result.append("&");
                }

                result.append(URLEncoder.encode(elements[index], "UTF-8"));
                result.append("=");
                String value = elements[index + 1];
                // A null value is sent as "key=" with an empty value. URLEncoder form-encodes, so
                // a space becomes "+".
                if (value == null) {
                    value = "";
                }

                result.append(URLEncoder.encode(value, "UTF-8"));
            }

            query = result.toString();
        } else {
            query = null;
        }

        FenreRiaSdk sdk = SdkHolder.sdk;
        Context context;
        if (sdk.app != null) {
            context = sdk.app.getApplicationContext();
        } else {
            context = null;
        }

        if (context != null) {
            String ua = FenreriaUtils.getUserAgent(context);
            if (ua != null) {
                // Every non-ASCII character becomes "?", so the header value holds only ASCII.
                headers.put("User-Agent", ua.replaceAll("[^\\x00-\\x7F]", "?"));
            }
        }

        RequestData state = new RequestData();
        // The timeouts are in milliseconds: 10 s to connect and 20 s to read.
        state.retryCount = 1;
        state.connectTimeout = 10000;
        state.readTimeout = 20000;
        state.url = url;
        state.query = query;
        state.headers = headers;
        state.body = null;

        // The sequence number is taken under the class lock, so concurrent requests get distinct
        // numbers.
        synchronized (HttpFetcher.class) {
            state.seq = HttpFetcher.requestSeq++;
        }

        HttpFetcher task = new HttpFetcher(0);
        task.state = state;
        RequestHolder request = new RequestHolder(task, 0);

        // The disposable is set before the blocking fetch, so a dispose during the fetch reaches
        // the wrapper around this request.
        emitter.setDisposable(new TaskWrapper(request, 1));

        try {
            ApiResponse result = task.getWithRetry();
            // After disposal a success is dropped and an error is only printed. This keeps it from
            // being passed to an emitter that no longer delivers.
            if (!emitter.isDisposed()) {
                emitter.onSuccess(result);
            }
        } catch (Exception e) {
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            } else {
                e.printStackTrace();
            }
        }
    }

    /**
     * No device parameters are added here. A null params map makes subscribe send a null query.
     */
    public ApiRequest(String url, HashMap params) {
        baseUrl = url;
        this.params = params;
    }
}
