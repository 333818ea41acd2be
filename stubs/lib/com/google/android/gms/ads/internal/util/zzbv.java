// Stand-in for Google Mobile Ads' internal zzbv interface: AssetCache only implements it.
package com.google.android.gms.ads.internal.util;

public interface zzbv {
}
