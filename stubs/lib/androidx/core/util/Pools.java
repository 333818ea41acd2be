// Stand-in for AndroidX core's Pools, for its SimplePool: only what AssetCache names.
package androidx.core.util;

public final class Pools {
    public static class SimplePool {
        public SimplePool(int maxPoolSize) {
        }
    }
}
