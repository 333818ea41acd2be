// Stand-in for a merged Play services internal class (c1_2, Firebase measurement engagement tracking): only what BackgroundTask (id 25) names.
package com.google.android.gms.internal.ads;

public class c1_2 {
    public Object o;

    public void c(long time, boolean z, boolean z2) {
    }
}
