// Stand-in for a Google Mobile Ads internal helper: only what MessageHandler (kind 3) names.
package com.google.android.gms.internal.ads;

public class OA {
    public static void g(Object pendingException, RuntimeException e) {
    }
}
