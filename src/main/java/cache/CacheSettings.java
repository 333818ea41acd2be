/*
 * A single mutable flag; a new instance starts with enabled false.
 */
package cache;

/** Whether a CacheManager's checks are on. */
public final class CacheSettings {
    public boolean enabled;
}
