/*
 * Stand-in for android-async-http (1.4.x)'s AsyncHttpClient: sends the request for real on a background
 * thread and hands the outcome to the response handler's thread. post(url, params, handler) sends the
 * parameters as a form body.
 */
package com.loopj.android.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncHttpClient {
    private static final ExecutorService THREADS = Executors.newCachedThreadPool();
    private static final int TIMEOUT_MS = 10000;

    public void post(final String url, final RequestParams params, final AsyncHttpResponseHandler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
            }
        });
        THREADS.execute(new Runnable() {
            @Override
            public void run() {
                send(url, params, handler);
            }
        });
    }

    /**
     * Makes one attempt only: android-async-http retries a failed request (five times by default),
     * while here any IOException goes straight to onFailure.
     */
    private static void send(String url, RequestParams params, final AsyncHttpResponseHandler handler) {
        String content = null;
        Throwable error = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                byte[] body = (params == null ? "" : params.encoded()).getBytes(StandardCharsets.UTF_8);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                int status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                content = in == null ? null : read(in);
                if (status < 200 || status >= 300) {
                    // The library reports a bad status as an HttpResponseException that carries
                    // the code; here it is a plain IOException with the code only in its message.
                    error = new IOException("HTTP " + status);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException ex) {
            error = ex;
        }
        final String result = content;
        final Throwable failure = error;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    handler.onSuccess(result);
                } else {
                    handler.onFailure(failure, result);
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
