/*
 * Every caller shares one instance, and the permission answer ignores the page. The instance also
 * carries fields for the other roles, which stay null or zero on the shared instance.
 */
package com.google.android.gms.internal.measurement;

/**
 * A class that R8 merged from several roles. Written here: the SDK's JavaScript-bridge permission
 * table (getInstance() is the one table; grantedTo(url) gives the permission bits granted to a page's URL). No page
 * is granted extra bits, so only the bridge methods that need none can be called.
 */
public final class BridgePermissions {
    /**
     * Created when the class loads, so getInstance() never returns null and every caller sees the
     * same object.
     */
    private static final BridgePermissions PERMISSIONS = new BridgePermissions();

    /**
     * The offline prefetch's done callback (kind 16: first the c.f.s.OfflineManager, second the
     * AppSetHelper that goes on with the next page); nothing reaches it, as the prefetch's ends
     * (PrefetchResultHandler, PrefetchErrorHandler) do not call it.
     */
    public Object first;
    public Object second;
    public int kind;

    public BridgePermissions() {
    }

    /**
     * The boolean is never stored; only first, second and kind are kept.
     */
    public BridgePermissions(Object first, Object second, int kind, boolean unused) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /**
     * The rewarded-video screen's errorTracker role (VideoErrorListener clears n and calls g() when the
     * player fails); that screen runs none, so these hold and do nothing.
     */
    public Object n;

    public void g() {
    }

    public static BridgePermissions getInstance() {
        return PERMISSIONS;
    }

    /**
     * The URL is not read, so any page, null included, gets 0 bits.
     */
    public long grantedTo(String url) {
        return 0L;
    }
}
