// Stand-in for a Google Mobile Ads internal event sink (QE): only what threading.SignalLatch names.
package com.google.android.gms.internal.ads;

public class QE {
    public Object l() {
        return null;
    }

    public void f(Object session, int eventId, Hq event) {
    }
}
