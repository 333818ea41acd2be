/*
 * Defaults to GET, with 5000 ms used for both the connect and read timeouts.
 */
package http;

/** How HttpClient sends a request. */
public final class HttpRequest {
    public String method = "GET";
    public int timeoutMs = 5000;
}
