// Stand-in for AndroidX core's FontsContractCompat.FontInfo: only what DispatchRunnable (kind 2) and AssetCache name.
package app.support;

import android.net.Uri;

public class FontResult {
    public int statusCode;
    public Uri uri;
    public boolean italic;
    public int weight;
}
