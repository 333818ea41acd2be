// Stand-in for Google Mobile Ads' internal signal generator (zzaa): only the members MultiRoleHandler uses.
package com.google.android.gms.ads.nonagon.signalgeneration;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class zzaa {
    public Object y;
    public Object q;
    public final AtomicBoolean P = new AtomicBoolean();
    public final AtomicInteger Q = new AtomicInteger();

    public void A1() {
    }
}
