package com.fenreria.sdk;

import com.google.android.gms.internal.ads.ResponseHandler;

import io.reactivex.functions.Consumer;

public final class ErrorCallback implements Consumer<Object> {
    public final int kind;
    public final ResponseHandler target;

    public ErrorCallback(ResponseHandler completion, int kind) {
        this.kind = kind;
        this.target = completion;
    }

    @Override
    public final void accept(Object result) {
        // Every kind calls target.onFailure(null, result) the same way. result must be a Throwable, or the
        // cast throws ClassCastException.
        switch (kind) {
            case 0:
                target.onFailure(null, (Throwable) result);
                break;
            case 1:
                target.onFailure(null, (Throwable) result);
                break;
            default:
                target.onFailure(null, (Throwable) result);
                break;
        }
    }
}
