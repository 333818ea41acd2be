// Stand-in for Google Mobile Ads' internal Yg (an ad module): only the type that AdPageController names.
package com.google.android.gms.internal.ads;

public interface Yg {
}
