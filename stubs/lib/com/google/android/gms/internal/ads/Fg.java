// Stand-in for Google Mobile Ads' internal Fg (click attribution tracing): only the fields that BridgeTask names.
package com.google.android.gms.internal.ads;

public class Fg {
    public Object a;
    public Wb h;
}
