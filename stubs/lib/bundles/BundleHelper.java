// Stand-in for AndroidX core's BundleCompat: putBinder() puts a binder into a Bundle.
package bundles;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleHelper {
    public static void putBinder(Bundle bundle, String key, IBinder binder) {
        bundle.putBinder(key, binder);
    }
}
