// Stand-in for AndroidX core's FontsContractCompat, for its FontInfo: only what DispatchRunnable (kind 2) and
// AssetCache name.
package androidx.core.provider;

import android.net.Uri;

public class FontsContractCompat {
    public static class FontInfo {
        public int statusCode;
        public Uri uri;
        public boolean italic;
        public int weight;
    }
}
