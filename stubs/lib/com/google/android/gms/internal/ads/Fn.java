// Stand-in for Google Mobile Ads' internal Fn: only the type that AdPageController names.
package com.google.android.gms.internal.ads;

public class Fn {
}
