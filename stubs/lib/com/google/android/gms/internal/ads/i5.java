// Stand-in for Play services' task listener queue (merged as i5): b() adds a listener (FenreriaUtils); l() is a
// Google Mobile Ads cache call (BridgeTask). No job runs them.
package com.google.android.gms.internal.ads;

import tasks.ListenerEntry;

public class i5 {
    public void b(ListenerEntry entry) {
    }

    public static void l(i5 queue) {
    }
}
