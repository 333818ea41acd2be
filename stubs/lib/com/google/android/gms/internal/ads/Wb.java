// Stand-in for Google Mobile Ads' internal Wb (a tracing span): only what BridgeTask names.
package com.google.android.gms.internal.ads;

public class Wb {
    public static Wb b(Object source) {
        return new Wb();
    }

    public void e(String label, Throwable error) {
    }
}
