// Stand-in for Google Mobile Ads' internal ee (a settable future): only what AdPageController and BridgeTask name.
package com.google.android.gms.internal.ads;

public class ee {
    public boolean b(Object value) {
        return false;
    }

    public boolean c(Throwable error) {
        return false;
    }
}
