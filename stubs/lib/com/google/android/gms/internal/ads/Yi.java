// Stand-in for a Google Mobile Ads internal callback interface (Yi): only what threading.SignalLatch implements.
package com.google.android.gms.internal.ads;

public interface Yi {
    void zza_2(Object target);
}
