package com.fenreria.sdk;

/** The handle of one SDK request: request holds what cancels it (an AdapterHandle for HttpClient's). */
public final class RequestHandle {
    public final Object request;

    public RequestHandle(Object request) {
        this.request = request;
    }
}
