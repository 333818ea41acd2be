/*
 * Blocks for up to the request's timeout while connecting and again while reading, then reports
 * reachability to the probe callback.
 */
package http;

import app.report.HttpsProbeCallback;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Sends one request on the calling thread and tells the handler whether the server answered. */
public final class HttpClient {
    public void send(String url, HttpRequest request, HttpsProbeCallback handler) {
        boolean reached;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(request.method);
            connection.setConnectTimeout(request.timeoutMs);
            connection.setReadTimeout(request.timeoutMs);
            // Any status counts as reached, 200 and 500 alike. getResponseCode returns -1 for an
            // invalid reply, and that counts as not reached.
            reached = connection.getResponseCode() > 0;
        } catch (IOException e) {
            reached = false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Runs after disconnect, once per send, with false for any IOException. Other exceptions
        // are not caught and skip the callback.
        handler.onResult(reached);
    }
}
