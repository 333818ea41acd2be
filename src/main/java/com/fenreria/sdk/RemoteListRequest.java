/*
 * Fetches the page at seed as an RxJava Single source and, as a Function, turns the fetched bytes
 * into an Observable of the resource URLs that AdPageController.parseHtmlResources finds.
 * subscribe builds headers and a RequestData in the same way as ApiRequest, but calls
 * fetchWithRetry and uses holder mode 1. apply expects a byte[].
 */
package com.fenreria.sdk;

import android.content.Context;

import app.offline.FenreRiaSdk;
import app.offline.SdkHolder;
import app.rx.TaskWrapper;
import io.reactivex.Observable;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.HashSet;

public final class RemoteListRequest implements SingleOnSubscribe, Function {
    /**
     * Serves both as the request URL and as the base given to parseHtmlResources.
     */
    public final String seed;

    public RemoteListRequest(String seed) {
        this.seed = seed;
    }

    @Override
    public Object apply(Object raw) {
        byte[] data = (byte[]) raw;

        HashSet urls = AdPageController.parseHtmlResources(this.seed, data);
        urls.toString();

        Thread.currentThread().getName();
        // Because the URLs come from a HashSet, each is emitted once, in set iteration order. An
        // empty set completes with no items.
        return Observable.fromArray(urls.toArray(new String[0]));
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        String url = this.seed;
        HashMap headers = new HashMap();
        headers.put("Accept", "*/*");
        headers.put("Accept-Encoding", "gzip");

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
                headers.put("User-Agent", ua.replaceAll("[^\\x00-\\x7F]", "?"));
            }
        }

        RequestData state = new RequestData();
        state.retryCount = 1;
        state.connectTimeout = 10000;
        // The read timeout here is 601000, against ApiRequest's 20000. No query string is sent,
        // so query is null.
        state.readTimeout = 601000;
        state.url = url;
        state.query = null;
        state.headers = headers;
        state.body = null;

        synchronized (HttpFetcher.class) {
            state.seq = HttpFetcher.requestSeq++;
        }

        HttpFetcher task = new HttpFetcher(0);
        task.state = state;
        // Mode 1 sets this holder apart from ApiRequest's, which uses 0.
        RequestHolder request = new RequestHolder(task, 1);

        emitter.setDisposable(new TaskWrapper(request, 1));

        try {
            ApiResponse result = task.fetchWithRetry();
            if (!emitter.isDisposed()) {
                emitter.onSuccess(result);
            }
        } catch (Exception e) {
            // As in ApiRequest, an error after disposal is only printed and not emitted.
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            } else {
                e.printStackTrace();
            }
        }
    }
}
