/*
 * Stand-in for android-async-http (1.4.x)'s AsyncHttpResponseHandler: hears how a request went, on the thread
 * that made the handler (the main thread when that thread has no looper).
 */
package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

/**
 * The library's handler also has onFinish, called after either outcome; this one has none.
 */
public class AsyncHttpResponseHandler {
    private final Handler handler;

    public AsyncHttpResponseHandler() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** The request is about to be sent. */
    public void onStart() {
    }

    /** The server answered 2xx with this body. */
    public void onSuccess(String content) {
    }

    /** The request failed; content is the error body, if any. */
    public void onFailure(Throwable error, String content) {
    }

    void post(Runnable runnable) {
        handler.post(runnable);
    }
}
