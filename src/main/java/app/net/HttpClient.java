/*
 * Builds a one-shot Rx chain on each call and returns a handle that cancels it. subscribe starts
 * the chain before the method returns.
 */
package app.net;

import java.util.HashMap;

import com.fenreria.sdk.ApiRequest;
import com.fenreria.sdk.ErrorCallback;
import com.fenreria.sdk.JsonResponseParser;
import com.fenreria.sdk.HttpFetcher;
import com.fenreria.sdk.ResponseCallback;
import com.fenreria.sdk.ResultListener;
import com.fenreria.sdk.SignedRequestBuilder;
import com.google.android.gms.internal.ads.ResponseHandler;

import app.handle.AdapterHandle;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends a signed query to an ad host: the parameters are signed with the app secret
 * (SignedRequestBuilder), sent as a GET query on the io scheduler (ApiRequest), and the answer comes
 * back on the main thread, parsed, to the listener (ResponseHandler 18 through ResponseCallback and
 * ErrorCallback). The handle cancels the request.
 */
public final class HttpClient {
    private HttpClient() {
    }

    public static HttpFetcher request(String url, HashMap params, String appSecret, JsonResponseParser parser,
            ResultListener listener) {
        // The success and error subscribers both wrap this one object, so the listener hears from
        // a single place.
        ResponseHandler callback = new ResponseHandler(18, parser, listener);
        // take(1) keeps only the first signed parameter set, so at most one request goes out per
        // call. subscribeOn moves the signing and network work to the io pool, and observeOn
        // brings the result back to the main thread.
        final Disposable subscription = Observable.create(new SignedRequestBuilder(appSecret, params))
                .take(1)
                .flatMap((Function) new SignedRequestBuilder(url, params))
                .flatMapSingle(request -> Single.create((SingleOnSubscribe<Object>) (ApiRequest) request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback(callback, 0), new ErrorCallback(callback, 0));
        return new HttpFetcher(new AdapterHandle() {
            @Override
            public void cancel() {
                // Disposing stops the chain and drops any reply still in flight, so the listener
                // is not called after cancel.
                subscription.dispose();
            }
        });
    }
}
