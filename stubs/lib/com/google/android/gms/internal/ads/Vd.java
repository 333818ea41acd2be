// Stand-in for Google Mobile Ads' internal Vd (debug-logging flags and their lock): only what EventReceiver names.
package com.google.android.gms.internal.ads;

public final class Vd {
    public static final Object b = new Object();
    public static boolean c;
    public static boolean d;
}
