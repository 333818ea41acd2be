/*
 * One static method turns a parameter map into the signature string; the result depends only on
 * the key-value pairs, not on the map's iteration order.
 */
package com.fenreria.sdk;

import java.util.Map;
import java.util.TreeMap;

import hashing.UrlHasher;

/**
 * Signs an ad-host query: the parameters (the app secret among them) sorted by name, joined as
 * name=value&..., hashed with MD5 in lowercase hex.
 */
public final class QueryBuilder {
    private QueryBuilder() {
    }

    public static String buildSignature(Map params) {
        StringBuilder text = new StringBuilder();
        // Copying into a TreeMap sorts by key, so {b=2, a=1} yields "a=1&b=2"; keys must be
        // non-null and mutually comparable, or the copy throws.
        for (Map.Entry entry : ((Map<Object, Object>) new TreeMap(params)).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return UrlHasher.hash(text.toString());
    }
}
