/*
 * Holds an untyped list of entries, created empty and never replaced.
 */
package cache;

import java.util.ArrayList;
import java.util.List;

/** The entries of a CacheManager's cache. */
public final class CacheStore {
    public final List entries = new ArrayList();
}
