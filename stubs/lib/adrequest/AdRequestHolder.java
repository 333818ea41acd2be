// Stand-in for a Google Mobile Ads internal ad loader holder: only what BackgroundTask (id 1) names.
package adrequest;

import com.google.android.gms.ads.internal.client.zzew;

public class AdRequestHolder {
    public zzew client;
}
