/*
 * Pairs an HttpFetcher with a mode: ApiRequest passes 0, RemoteListRequest passes 1.
 */
package com.fenreria.sdk;

public final class RequestHolder {
    public final HttpFetcher request;
    public final int mode;

    public RequestHolder(HttpFetcher request, int mode) {
        this.mode = mode;
        this.request = request;
    }
}
