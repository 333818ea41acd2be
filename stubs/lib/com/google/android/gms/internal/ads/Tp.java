// Stand-in for a Google Mobile Ads internal marker interface (Tp): threading.SignalLatch only implements it.
package com.google.android.gms.internal.ads;

public interface Tp {
}
