// Stand-in for Google Mobile Ads' internal overlay reporter (zzw): only the members MultiRoleHandler uses.
package com.google.android.gms.ads.internal.overlay;

import java.util.Map;

public class zzw {
    public String a;
    public Object b;
    public boolean e;

    public void a(String event, Map<String, Object> params) {
    }
}
