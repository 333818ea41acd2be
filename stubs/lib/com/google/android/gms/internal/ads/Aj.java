// Stand-in for Google Mobile Ads' internal Aj: only the type that AdPageController names.
package com.google.android.gms.internal.ads;

public class Aj {
}
