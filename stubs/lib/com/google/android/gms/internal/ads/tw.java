// Stand-in for Google Mobile Ads' internal future callback (tw): c() on success, k() on failure.
package com.google.android.gms.internal.ads;

public interface tw {
    void c(Object result);

    void k(Throwable error);
}
