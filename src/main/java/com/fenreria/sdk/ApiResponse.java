/*
 * Holds a response body of any type, its HTTP status code and its header map in final fields.
 */
package com.fenreria.sdk;

import java.util.Map;

public final class ApiResponse {
    public final Object body;
    public final int statusCode;
    public final Map headers;

    public ApiResponse(Object body, int statusCode, Map headers) {
        this.body = body;
        this.statusCode = statusCode;
        this.headers = headers;
    }
}
