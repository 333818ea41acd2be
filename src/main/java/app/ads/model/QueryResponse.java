/*
 * Mutable data holder with public fields and no logic; HandlerResponse reuses it unchanged, and
 * every field is null until something assigns it.
 */
package app.ads.model;

/**
 * The interactive ad that the ad host's query answers with (JSON in snake_case: icon,
 * landing_page, imp_trackers, click_trackers).
 */
public class QueryResponse {
    /** The icon image's URL. */
    public String icon;
    /** The page that the popup banner shows on a click. */
    public String landingPage;
    public String[] impTrackers;
    public String[] clickTrackers;
}
