// Stand-in for Play services' GoogleApiAvailabilityLight: Play services are not on this device.
package availability;

import android.content.Context;

public class ApiAvailability {
    public static final ApiAvailability INSTANCE = new ApiAvailability();

    public int checkAvailability(Context context, int minVersion) {
        return 1;
    }
}
