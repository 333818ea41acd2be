// Stand-in for Play services' GoogleGoogleApiAvailabilityLightLight: Play services are not on this device.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailabilityLight {
    public static final GoogleApiAvailabilityLight INSTANCE = new GoogleApiAvailabilityLight();

    public int isGooglePlayServicesAvailable(Context context, int minVersion) {
        // This stub always answers 1, whatever the device, while the real check inspects the
        // installed Play services.
        return 1;
    }
}
