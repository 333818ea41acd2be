// Stand-in for Play services' TelemetryData parcelable: only the member MultiRoleHandler calls.
package com.google.android.gms.common.internal;

import android.os.Parcel;

public interface TelemetryData {
    void writeToParcel(Parcel parcel, int flags);
}
