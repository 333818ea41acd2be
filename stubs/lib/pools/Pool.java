// Stand-in for AndroidX core's Pools.SimplePool: only what AssetCache names.
package pools;

public class Pool {
    public Pool(int maxPoolSize) {
    }
}
