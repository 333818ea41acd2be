package com.fenreria.sdk;

public interface PathChecker {
    /**
     * resolve maps a URL to a string, and the other three answer yes or no.
     */
    String resolve(String url);
    boolean contains(String url);
    boolean isCached(String url);
    boolean isAllowed(String file);
}
