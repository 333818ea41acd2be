/*
 * Stand-in for android-async-http's RequestParams (com.a.a.a.e as the app names it): the request's
 * parameters. a(key, value) is put(key, value).
 */
package com.a.a.a;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class e {
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    /** put(key, value); a null key or value is left out. */
    public void a(String key, String value) {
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
        return encoded();
    }
}
