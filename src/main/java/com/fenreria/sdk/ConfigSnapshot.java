package com.fenreria.sdk;

import java.util.HashSet;

/** Holds a set of configuration flags and values. */
public final class ConfigSnapshot {
    /**
     * The set passed in is stored as given, so later changes by the caller show here.
     */
    public final boolean allowWifi;
    public final HashSet blockedHosts;
    public final boolean allowVideo;
    public final boolean allowMobile;
    public final String userAgent;
    public final boolean debugMode;

    public ConfigSnapshot(boolean allowWifi, boolean allowMobile, boolean allowVideo, boolean debugMode, String userAgent, HashSet blockedHosts) {
        this.allowWifi = allowWifi;
        this.allowMobile = allowMobile;
        this.allowVideo = allowVideo;
        this.debugMode = debugMode;
        this.userAgent = userAgent;
        this.blockedHosts = blockedHosts;
    }
}
