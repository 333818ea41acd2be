/*
 * A Consumer whose behaviour depends on the kind given at construction: accept either logs the
 * value as an error or does nothing with it.
 */
package com.fenreria.sdk;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * The SDK's end consumers of background work whose result nobody waits for: kinds 10 and 20 take
 * an error and log it; the other kinds (9, 19) take the values and drop them.
 */
public final class ResultConsumer implements Consumer<Object> {
    public final int kind;

    public ResultConsumer(int kind) {
        this.kind = kind;
    }

    public ResultConsumer(int kind, boolean unused) {
        this(kind);
    }

    @Override
    public void accept(Object value) {
        if (kind == 10 || kind == 20) {
            // Kinds 10 and 20 must receive only Throwables; any other value makes this cast throw
            // ClassCastException.
            Log.e("FenreRia", "background work failed", (Throwable) value);
        }
    }
}
