/*
 * Static helpers and shared state with no common thread. requestRewardedVideo builds a JSON POST
 * from request parameters, runs it on the RxJava IO scheduler and delivers the parsed result on
 * the Android main thread. Other helpers format byte counts, check connectivity and choose an
 * EdgeEffect call by API level. trySubscribeScalar shortcuts subscription when the source already
 * holds a value. The public static fields are plain mutable globals with no synchronization, so
 * any thread sees whatever value was written last.
 */
package app.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.EdgeEffect;

import androidx.core.widget.EdgeEffectCompat;

import app.util2.JsonPostCall;

import com.fenreria.sdk.ApiRequest;
import com.fenreria.sdk.ErrorCallback;
import com.fenreria.sdk.HttpFetcher;
import com.fenreria.sdk.ResponseCallback;
import com.fenreria.sdk.ResultListener;
import com.google.android.gms.internal.ads.ResponseHandler;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableScalarXMap.ScalarDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public abstract class AppUtils {
    public static String appId = "";
    public static String appKey = "";

    public static String userAgent = "";
    public static String locale = "";


    public static boolean paused = false;
    public static boolean showAds = true;

    public static int errorCode = 0;
    public static String token;


    public static String cachedName;
    public static boolean closed = false;
    public static boolean loaded = false;

    public static int counter = 0;
    public static boolean hasConsent = false;
    public static boolean initialized = false;

    public static String tag = "";
    public static String label = "";

    public static boolean ready = false;


    public static boolean allowLoad = true;
    public static boolean allowCache = true;
    public static String baseUrl = "";
    public static String region = "";

    public static int retryCount;
    public static int timeout;

    public static int maxCount = 100;

    public static int minCount = 1;


    public static boolean debug = false;
    public static boolean enabled = true;

    /**
     * Sends a rewarded-video request and gives the listener the "data" field parsed into AdvertData. The
     * returned handle wraps the subscriber.
     */
    public static HttpFetcher requestRewardedVideo(String wid, ResultListener listener) {
        ApiRequest request = new ApiRequest("https://apia.fenreria.global/advert/rewarded_video");
        // params is the request's own map, so entries added to it later end up in the JSON body
        // built below.
        HashMap params = request.params;
        params.put("source", "self");
        // A wid that is empty, null or not an integer is dropped without error. For example, "42"
        // is sent as the number 42, while "4x" leaves wid out of the body.
        if (!TextUtils.isEmpty(wid)) {
            try {
                request.put("wid", Integer.parseInt(wid));
            } catch (Exception e) {
            }
        }
        // Copy the request parameters into a JSON body
        JsonObject body = new JsonObject();
        // Each value type gets its own JSON form: strings become JSON strings, characters and
        // booleans become primitives, numbers stay numeric and JsonElements are inserted as they
        // are. Values of any other type are left out of the body.
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            if (entry.getValue() instanceof String) {
                body.addProperty((String) entry.getKey(), (String) entry.getValue());
                continue;
            }
            boolean isCharacter = entry.getValue() instanceof Character;
            JsonElement element = JsonNull.INSTANCE;
            if (isCharacter) {
                String key = (String) entry.getKey();
                Character value = (Character) entry.getValue();
                if (value != null) {
                    element = new JsonPrimitive(value);
                }
                body.add(key, element);
                continue;
            }
            if (entry.getValue() instanceof Boolean) {
                String key = (String) entry.getKey();
                Boolean value = (Boolean) entry.getValue();
                if (value != null) {
                    element = new JsonPrimitive(value);
                }
                body.add(key, element);
                continue;
            }
            if (entry.getValue() instanceof Number) {
                body.addProperty((String) entry.getKey(), (Number) entry.getValue());
                continue;
            }
            if (entry.getValue() instanceof JsonElement) {
                body.add((String) entry.getKey(), (JsonElement) entry.getValue());
            }
        }
        String json = body.toString();
        // The parser reads the response's "data" member into an AdvertData object, which then
        // reaches the listener through the handler built next.
        com.fenreria.sdk.JsonResponseParser parser = new com.fenreria.sdk.JsonResponseParser(com.fenreria.sdk.AdvertData.class, new String[]{"data"});
        ResponseHandler callback = new ResponseHandler(18, parser, listener);
        JsonPostCall call = new JsonPostCall(request.baseUrl, json);
        // The blocking POST runs on the IO scheduler. observeOn below moves delivery to the main
        // thread, so the listener runs on the UI thread.
        Single<Object> single = Single.fromCallable(call).subscribeOn(Schedulers.io());
        Scheduler scheduler = AndroidSchedulers.mainThread();
        // Success and error both route to the same handler, and each callback is tagged with its
        // own code.
        ResponseCallback onSuccess = new ResponseCallback(callback, 2);
        ErrorCallback onError = new ErrorCallback(callback, 1);
        ConsumerSingleObserver<Object> observer = new ConsumerSingleObserver<Object>(onSuccess, onError);
        // NPEs pass through unchanged. Any other failure goes to Exceptions.throwIfFatal and is
        // rethrown as an NPE with the original as its cause, so callers see a single exception
        // type.
        try {
            single.observeOn(scheduler).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            NullPointerException failure = new NullPointerException("subscribeActual failed");
            failure.initCause(e);
            throw failure;
        }
        return new HttpFetcher(observer);
    }



    /**
     * Sizes under 1024 return as bytes, for example "512 B". For 1536, log base 1024 is about
     * 1.06, so the exponent is 1, the unit is 'K' and the text is "1.5 KB". Long.MAX_VALUE gives
     * exponent 6, the last letter 'E'.
     */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024L) {
            return bytes + " B";
        }
        double size = bytes;
        double logSize = Math.log(size);
        // Truncating the quotient picks the largest power of 1024 that does not exceed the size.
        // For 1048576, log(1048576) / log(1024) is 2, so the unit is 'M'.
        int exponent = (int) (logSize / Math.log(1024.0D));
        // The index is exponent minus one because the letters start at K, which is exponent 1.
        // Exponent 0 never reaches here, because of the 1024 guard above.
        String unit = "" + "KMGTPE".charAt(exponent - 1);
        double divisor = Math.pow(1024.0D, exponent);
        // String.format uses the default locale, so the decimal separator can be a comma, as in
        // "1,5 KB".
        return String.format("%.1f %sB", Double.valueOf(size / divisor), unit);
    }

    /**
     * Returns true only when a non-null context yields a ConnectivityManager whose active network
     * exists and reports itself available. Every missing piece gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if ((networkInfo == null) || (!networkInfo.isAvailable())) {
            return false;
        }
        return true;
    }

    /**
     * The stretch distance exists only from API 31. Earlier versions report 0, meaning there is no
     * pull to release.
     */
    public static float getDistance(EdgeEffect edgeEffect) {
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat.Api31Impl.getDistance(edgeEffect);
        }
        return 0;
    }

    /**
     * From API 21 the two-argument onPull also uses the touch displacement. Older versions pass
     * only the pull distance and ignore displacement.
     */
    public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            EdgeEffectCompat.Api21Impl.onPull(edgeEffect, deltaDistance, displacement);
            return;
        }
        edgeEffect.onPull(deltaDistance);
    }

    /**
     * Below API 31 the edge still receives the pull, but the method reports the whole delta as
     * consumed, because it cannot measure partial consumption.
     */
    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat.Api31Impl.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * Subscribes the observer directly when the source is a scalar callable; returns false otherwise.
     */
    public static boolean trySubscribeScalar(ObservableSource<Object> source, Observer<Object> observer, Function<Object, Object> mapper) {
        EmptyDisposable empty = EmptyDisposable.INSTANCE;
        if (!(source instanceof Callable)) {
            return false;
        }
        ObservableSource<Object> mapped = null;
        try {
            Object value = ((Callable) source).call();
            if (value != null) {
                Object result = mapper.apply(value);
                // A mapper that returns null throws here, and the catch below reports it through
                // onError.
                ObjectHelper.requireNonNull(result, "The mapper returned a null ObservableSource");
                mapped = (ObservableSource<Object>) result;
            }
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            observer.onSubscribe(empty);
            observer.onError(e);
            return true;
        }
        if (mapped == null) {
            observer.onSubscribe(empty);
            observer.onComplete();
            return true;
        }
        // A callable inner source is read at once. A non-null value is emitted through
        // ScalarDisposable, and the source is never subscribed.
        if (mapped instanceof Callable) {
            Object inner;
            try {
                inner = ((Callable) mapped).call();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                observer.onSubscribe(empty);
                observer.onError(e);
                return true;
            }
            if (inner == null) {
                observer.onSubscribe(empty);
                observer.onComplete();
                return true;
            }
            // Running the ScalarDisposable emits the single value and then completes, unless the
            // observer disposes first through the disposable it received in onSubscribe.
            ScalarDisposable<Object> scalar = new ScalarDisposable<Object>(observer, inner);
            observer.onSubscribe(scalar);
            scalar.run();
            return true;
        }
        mapped.subscribe(observer);
        return true;
    }

    /**
     * Returns limit + 1 when limit is 0, 1 or 2, and 1 for any other limit. For example, limit 1
     * matches value 2 on the second pass, and limit 7 falls through to 1.
     */
    public static int findValue(int limit) {
        int[] vals = new int[] {1, 2, 3};
        for (int i = 0; i < 3; ++i) {
            int value = vals[i];
            if (value == 0) {
                throw null;
            }
            if (value - 1 == limit)
                return value;
        }
        return 1;
    }

}
