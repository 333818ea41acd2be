/*
 * Trims a URL to the part before any query or fragment, for shorter log output.
 */
package com.fenreria.sdk;

/** Short forms of URLs for the SDK's log lines. */
public final class AssetUtils {
    private AssetUtils() {
    }

    /** The URL without its query and fragment. */
    public static String getSimpleUrl(String url) {
        if (url == null) {
            return null;
        }
        int end = url.length();
        int query = url.indexOf('?');
        int hash = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        // Whichever of ? and # comes first sets the end: a/b#x?y ends at # and gives a/b, and
        // a/b?x#y ends at ? and also gives a/b.
        if (hash >= 0 && hash < end) {
            end = hash;
        }
        return url.substring(0, end);
    }
}
