// Stand-in for Google Mobile Ads' internal signal web view (zzam): MultiRoleHandler only names the type.
package com.google.android.gms.ads.nonagon.signalgeneration;

public class zzam {
}
