/*
 * Stand-in for android-async-http (1.4.x)'s RequestParams: the request's parameters.
 */
package com.loopj.android.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    /**
     * Keeps insertion order, which the library's ConcurrentHashMap does not.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    /** A null key or value is left out. */
    public void put(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    /** The parameters as an application/x-www-form-urlencoded string. */
    String encoded() {
        StringBuilder out = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (out.length() > 0) {
                    out.append('&');
                }
                out.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalStateException(ex);
        }
        return out.toString();
    }

    @Override
    public String toString() {
        // The library's toString joins keys and values without encoding them.
        return encoded();
    }
}
