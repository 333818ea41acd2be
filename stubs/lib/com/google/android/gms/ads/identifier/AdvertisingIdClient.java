// Stand-in for play-services-ads-identifier's AdvertisingIdClient: the device's advertising id, one
// fixed id for this device (made from the package name), ad tracking not limited.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }

    /** Blocks on the real library; here it answers at once. */
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        String id = UUID.nameUUIDFromBytes(("gaid:" + context.getPackageName()).getBytes()).toString();
        return new Info(id, false);
    }
}
