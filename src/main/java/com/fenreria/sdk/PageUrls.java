/*
 * Static helpers that compare and key page URLs; a null input yields false or null rather than an
 * exception.
 */
package com.fenreria.sdk;

/** Names pages by their URLs: the offline cache's key (the URL without its "#" fragment), and page matching. */
public final class PageUrls {
    private PageUrls() {
    }

    /** Whether two URLs name the same page (host and path; query and fragment aside). */
    public static boolean isSamePage(String url, String other) {
        if (url == null || other == null) {
            return false;
        }
        android.net.Uri a = android.net.Uri.parse(url);
        android.net.Uri b = android.net.Uri.parse(other);
        // TextUtils.equals counts two null hosts as equal, so two relative URLs with the same path
        // match.
        return android.text.TextUtils.equals(a.getHost(), b.getHost())
                && android.text.TextUtils.equals(a.getPath(), b.getPath());
    }

    public static String cacheKey(String url) {
        if (url == null) {
            return null;
        }
        int hash = url.indexOf('#');
        return hash < 0 ? url : url.substring(0, hash);
    }
}
