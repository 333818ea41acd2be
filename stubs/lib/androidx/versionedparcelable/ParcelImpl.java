// Stand-in for AndroidX versionedparcelable's ParcelImpl: only the constructor that ParcelCreator calls.
package androidx.versionedparcelable;

import android.os.Parcel;

public class ParcelImpl {
    /**
     * Reads nothing here, while AndroidX reads the parcelable from the parcel.
     */
    public ParcelImpl(Parcel in) {
    }
}
