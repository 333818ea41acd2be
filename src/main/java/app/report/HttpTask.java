/*
 * Runs one HTTP exchange off the main thread. doInBackground opens the connection, posts the body
 * if there is one, reads the reply whatever its status and records success. onPostExecute then
 * hands everything to the callback on the main thread. Like any AsyncTask, an instance runs only
 * once.
 */
package app.report;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One request to the game server: the body, when there is one, is posted as a form; otherwise the
 * URL is fetched with GET. The callback then gets whether the server answered 200, the action, the
 * reply's bytes and the extras that the caller set.
 */
public class HttpTask extends AsyncTask<String, Void, byte[]> {
    private static final String TAG = "HttpTask";

    public final ResponseCallback callback;
    public final String url;
    public final int action;
    public final String body;
    /** Logs the request and its outcome. */
    public boolean verbose = true;
    /** Handed back to the callback as they are, e.g. the package and row of a claim. */
    public String[] extras;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask orders these calls, so the
     * value is visible when the callback reads it.
     */
    private boolean ok;

    public HttpTask(ResponseCallback callback, String url, int action, String body) {
        this.callback = callback;
        this.url = url;
        this.action = action;
        this.body = body;
    }

    @Override
    protected byte[] doInBackground(String... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // If either the connect or the read stalls past 15 seconds, an IOException is thrown
            // and handled as a failure.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // An empty string counts like null: with no body the request stays a plain GET.
            if (body != null && body.length() > 0) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // Error statuses read the error stream, so the callback still gets the server's reply
            // body, for example a 404 page, with ok false.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            byte[] reply = readAll(in);
            // Only exactly 200 counts; a 204 or a 3xx still returns its bytes, but with ok false.
            ok = status == HttpURLConnection.HTTP_OK;
            if (verbose) {
                Log.d(TAG, url + " " + action + " -> " + status);
            }
            return reply;
        } catch (IOException e) {
            if (verbose) {
                Log.w(TAG, url + " " + action + " failed", e);
            }
            ok = false;
            // On failure the callback gets an empty array, never null.
            return new byte[0];
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(byte[] reply) {
        if (callback != null) {
            callback.onResponse(ok, action, reply, extras);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // getErrorStream can return null when there is no body; that gives an empty reply.
        if (in == null) {
            return out.toByteArray();
        }
        try (InputStream stream = in) {
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }
}
