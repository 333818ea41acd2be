/*
 * Routes an ad-host HTTP answer to a listener. onBody parses a success body and reports either the
 * result or a parse error; onFailure turns an error answer or a failed request into a code. The
 * same object also copies a stream to a file in call(). Each method casts first and second to the
 * types its own role stored, so calling a method of another role on an instance throws
 * ClassCastException.
 */
package com.google.android.gms.internal.ads;

import android.util.Log;

import com.fenreria.sdk.ApiResponse;
import com.fenreria.sdk.JsonResponseParser;
import com.fenreria.sdk.ResultListener;
import com.google.gson.JsonParser;

/**
 * A class that R8 merged from several roles, chosen by kind. Here only the SDK's own role is
 * written: kind 18 takes an ad-host answer (ResponseCallback, ErrorCallback): a 200 body is parsed
 * by the JsonResponseParser (first) and handed to the ResultListener (second); anything else is
 * reported to it as an error code: the HTTP status, -1000 when the request failed, -1 when the
 * body cannot be read.
 */
public final class ResponseHandler implements java.util.concurrent.Callable {
    /**
     * Which role this instance plays: -1 for the descriptor role, otherwise the value the caller
     * passed.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ResponseHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** Play services Api descriptor role (name, client builder, settings); nothing runs it. */
    public ResponseHandler(String name, Object clientBuilder, Object settings) {
        this(-1, clientBuilder, settings);
    }

    /**
     * The consent SDK's ConsentDebugSettings.Builder role (context, 3), which MainMenu and
     * OfflineStore inline: build() builds the debug settings, with no debug geography and no test device.
     */
    public ResponseHandler(android.content.Context context, int kind) {
        this(kind, context, null);
    }

    public threading.SignalLatch build() {
        return new threading.SignalLatch(this, false);
    }

    /** A library role that BackgroundTask (id 15) calls; nothing runs it. */
    public void n() {
    }

    /** The consent SDK's form-module provider role, which OfflineStore.get() calls; nothing runs it. */
    public components.ConsentModule y() {
        return null;
    }

    public void onBody(String body) {
        ResultListener listener = (ResultListener) second;
        Object data;
        try {
            // Parsing and mapping both sit inside the try. Malformed JSON, or a parser that throws
            // on an unexpected shape, is reported as code -1 along with the raw body, and
            // onSuccess is never reached.
            data = ((JsonResponseParser) first).parse(JsonParser.parseString(body));
        } catch (RuntimeException e) {
            Log.e("FenreRia", "response parse error: " + e.getMessage());
            listener.onError(-1, "parse error", body);
            return;
        }
        // This call sits outside the try, so an exception thrown by the listener's success
        // handling propagates instead of being reported as a parse error.
        listener.onSuccess(data);
    }

    public void onFailure(Object response, Throwable error) {
        ResultListener listener = (ResultListener) second;
        // A response object means the server answered. Its status code and body are passed on
        // unchanged; a 404, for example, arrives as 404 with the error page's text.
        if (response != null) {
            ApiResponse apiResponse = (ApiResponse) response;
            listener.onError(apiResponse.statusCode, "http error", (String) apiResponse.body);
        } else {
            // With no response, the request itself failed and is reported as -1000. String.valueOf
            // turns a null message into the text "null"; a null throwable gets "request error".
            listener.onError(-1000, error != null ? String.valueOf(error.getMessage()) : "request error", null);
        }
    }

    /** Kind 17 (MultiCallback.apply): writes the body stream (second) to the file at first. */
    @Override
    public Object call() throws java.io.IOException {
        java.io.InputStream in = (java.io.InputStream) second;
        // The file is opened before the try, so a path that cannot be created throws
        // FileNotFoundException to the caller before any byte is read.
        java.io.FileOutputStream out = new java.io.FileOutputStream((String) first);
        try {
            byte[] buffer = new byte[4096];
            int read;
            // Reads at most 4096 bytes each time until read returns -1. For example, a 10000-byte
            // body read in full chunks takes 4096, 4096 and then 1808.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // Both streams are closed whether or not the copy failed, the file first and then the
            // source.
            out.close();
            in.close();
        }
        // Returns the path that was written, so the caller can go on with the saved file.
        return first;
    }
}
