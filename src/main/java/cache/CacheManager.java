/*
 * Holds a cache's tag, store, settings, callback and the Disposable of its running work as plain
 * public fields, with no behaviour of its own.
 */
package cache;

import io.reactivex.disposables.Disposable;

/**
 * A cache checked on each foreground and released on each background (LifecycleAction's other
 * mode); nothing in the program makes one.
 */
public final class CacheManager {
    public String tag;
    public CacheStore cache;
    public CacheSettings settings;
    public Object callback;
    public Disposable disposable;
}
