// Stand-in for AndroidX core's BundleCompat: putBinder() puts a binder into a Bundle.
package androidx.core.app;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleCompat {
    public static void putBinder(Bundle bundle, String key, IBinder binder) {
        bundle.putBinder(key, binder);
    }
}
