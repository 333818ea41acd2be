package com.google.android.gms.internal.measurement;

/**
 * A class that R8 merged from several roles. Written here: the SDK's JavaScript-bridge permission
 * table (b() is the one table; a(url) gives the permission bits granted to a page's URL). No page
 * is granted extra bits, so only the bridge methods that need none can be called.
 */
public final class f1 {
    private static final f1 PERMISSIONS = new f1();

    /**
     * The offline prefetch's done callback (kind 16: first the c.f.s.OfflineManager, second the
     * AppSetHelper that goes on with the next page); no job reaches it, as the prefetch's ends
     * (PrefetchResultHandler, PrefetchErrorHandler) do not call it.
     */
    public Object first;
    public Object second;
    public int kind;

    public f1() {
    }

    public f1(Object first, Object second, int kind, boolean unused) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /**
     * The rewarded-video screen's A_3 role (VideoErrorListener clears n and calls g() when the
     * player fails); that screen runs none, so these hold and do nothing.
     */
    public Object n;

    public void g() {
    }

    public static f1 b() {
        return PERMISSIONS;
    }

    public long a(String url) {
        return 0L;
    }
}
