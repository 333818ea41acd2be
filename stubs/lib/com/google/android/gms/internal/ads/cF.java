// Stand-in for a merged Play services internal class (cF): only what BackgroundTask (id 25) and CustomTabsLauncher name (m: the Custom Tabs
// service, n: its component).
package com.google.android.gms.internal.ads;

public class cF {
    public Object m;
    public Object n;
}
