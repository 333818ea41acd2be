/*
 * Carries one collection request: flags for link, img, script and style tags, the page URL, and
 * the set that found URLs go into. All fields are final and set once by the constructor.
 */
package com.fenreria.sdk;

import java.util.HashSet;

/** What HtmlResourceHandler collects from a page: which tags count, the page URL and the found URLs. */
public final class HtmlResourceCollector {
    /**
     * The set passed in is stored as given, so later changes by the caller show here.
     */
    public final boolean collectLink;
    /**
     * Found URLs are added to the caller's own set, with no copy made.
     */
    public final HashSet resources;
    public final boolean collectScript;
    public final boolean collectImg;
    public final String pageUrl;
    public final boolean collectStyle;

    /**
     * The parameter order differs from the field order: collectImg comes second and collectScript
     * third.
     */
    public HtmlResourceCollector(boolean collectLink, boolean collectImg, boolean collectScript, boolean collectStyle, String pageUrl, HashSet resources) {
        this.collectLink = collectLink;
        this.collectImg = collectImg;
        this.collectScript = collectScript;
        this.collectStyle = collectStyle;
        this.pageUrl = pageUrl;
        this.resources = resources;
    }
}
