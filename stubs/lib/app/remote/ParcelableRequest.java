// Stand-in for Play services' TelemetryData parcelable: only the member MultiRoleHandler calls.
package app.remote;

import android.os.Parcel;

public interface ParcelableRequest {
    void writeToParcel(Parcel parcel, int flags);
}
