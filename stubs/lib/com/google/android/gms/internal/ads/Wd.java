// Stand-in for Google Mobile Ads' internal logger (Wd): only what BackgroundTask and EventReceiver name.
package com.google.android.gms.internal.ads;

public class Wd {
    public static void zzk(String message, Throwable error) {
    }

    public static void zze(String message) {
    }

    public static void zzj(String message) {
    }

    public static void zzh(String message, Throwable error) {
    }
}
