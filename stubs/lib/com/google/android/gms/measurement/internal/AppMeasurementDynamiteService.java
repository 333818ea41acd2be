// Stand-in for Firebase Analytics' measurement internals (AppMeasurementDynamiteService): only the field that BridgeTask names.
package com.google.android.gms.measurement.internal;

import measurement.MeasurementCore;

public class AppMeasurementDynamiteService {
    public MeasurementCore m;
}
