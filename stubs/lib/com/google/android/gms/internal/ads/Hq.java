// Stand-in for a Google Mobile Ads internal event value (Hq): only what threading.SignalLatch names.
package com.google.android.gms.internal.ads;

public class Hq {
    public Hq(int kind, byte flag) {
    }
}
