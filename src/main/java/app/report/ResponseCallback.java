/*
 * Single-method callback that ReportManager and the kind-based reply reader implement to receive a
 * server reply as raw bytes.
 */
package app.report;

/**
 * Receives the outcome of a game server request (HttpTask): whether the server answered 200, the
 * request's action, the reply's body and the extras that the request carried.
 */
public interface ResponseCallback {
    void onResponse(boolean ok, int action, byte[] data, String[] extras);
}
