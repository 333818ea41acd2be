// Stand-in for a Google Mobile Ads internal listener (Vi): only what threading.SignalLatch names.
package com.google.android.gms.internal.ads;

public class Vi {
    public void N(boolean value) {
    }

    public void m(boolean value) {
    }
}
