// Stand-in for play-services-ads-identifier's AdvertisingIdClient: the device's advertising id, one
// fixed id for this device (made from the package name).
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
    public static final class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /** Blocks on the real library; here it answers at once. */
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        // A fixed package-based UUID; the library reads the id from Play services.
        String id = UUID.nameUUIDFromBytes(("gaid:" + context.getPackageName()).getBytes()).toString();
        return new Info(id);
    }
}
