package com.fenreria.sdk;

import io.reactivex.functions.Function;
import java.security.DigestException;
import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Builds a signed API request in two RxJava stages. As an ObservableOnSubscribe it emits a
 * signature computed over the parameters plus the app secret. As a Function it stores that
 * signature in the shared params map and emits an ApiRequest holding the secret and the params.
 * Because apply mutates params, subscribe has to run first, or the signature would be computed
 * over itself.
 */
public final class SignedRequestBuilder implements Function<Object, Object>, ObservableOnSubscribe<Object> {
    public final HashMap params;
    public final String appSecret;

    public SignedRequestBuilder(String secretKey, HashMap params) {
        this.params = params;
        this.appSecret = secretKey;
    }

    @Override
    public Object apply(Object parameter) {
        String sign = (String) parameter;
        params.put("signature", sign);
        return Observable.just(new ApiRequest(appSecret, params));
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        try {
            try {
                // keeps the DigestException handler reachable for the compiler
                if (false) {
                    throw (DigestException) null;
                }
                // Copies the params so that appSecret enters only the signing map, never the
                // shared params carried by the request.
                HashMap signParams = new HashMap();
                for (Object entry : params.keySet()) {
                    signParams.put((String) entry, params.get(entry));
                }
                signParams.put("appSecret", appSecret);
                emitter.onNext(QueryBuilder.buildSignature(signParams));
            } catch (DigestException e) {
                // Turns a DigestException into a generic checked exception, which the outer catch
                // rethrows.
                throw new Exception("signature error");
            }
        } catch (Throwable t) {
            // Lets checked exceptions leave subscribe, whose signature does not declare them.
            throw sneakyThrow(t);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, this cast does nothing at run time, so the original throwable is
        // thrown unchanged.
        throw (T) thrown;
    }
}
