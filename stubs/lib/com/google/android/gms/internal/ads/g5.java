// Stand-in for Google Mobile Ads' internal g5 (a cache result future): only the type that BridgeTask names.
package com.google.android.gms.internal.ads;

public class g5 extends ee {
}
