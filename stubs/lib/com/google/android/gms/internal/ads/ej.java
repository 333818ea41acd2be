// Stand-in for Google Mobile Ads' internal ej (a consumer of a directory and file name): only what OfflineFileStore names.
package com.google.android.gms.internal.ads;

public class ej {
    public void h(String directory, String fileName) {
    }
}
