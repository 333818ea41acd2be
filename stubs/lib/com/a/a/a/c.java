/*
 * Stand-in for android-async-http's AsyncHttpResponseHandler (com.a.a.a.c as the app names it): hears how a
 * request went, on the thread that made the handler (the main thread when that thread has no looper).
 * a() is onStart, a(String) onSuccess(content), a(Throwable, String) onFailure(error, content).
 */
package com.a.a.a;

import android.os.Handler;
import android.os.Looper;

public class c {
    private final Handler handler;

    public c() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** onStart(): the request is about to be sent. */
    public void a() {
    }

    /** onSuccess(content): the server answered 2xx with this body. */
    public void a(String content) {
    }

    /** onFailure(error, content): the request failed; content is the error body, if any. */
    public void a(Throwable error, String content) {
    }

    void post(Runnable runnable) {
        handler.post(runnable);
    }
}
