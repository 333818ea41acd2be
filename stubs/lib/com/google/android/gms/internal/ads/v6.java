// Stand-in for Google Mobile Ads' internal flag definitions (v6): only the flags MultiRoleHandler reads, each
// standing for its default value (the switches off, the B8 limit 0).
package com.google.android.gms.internal.ads;

public final class v6 {
    public static final Object A8 = Boolean.FALSE;
    public static final Object B8 = Integer.valueOf(0);
    public static final Object K9 = Boolean.FALSE;
}
