// Stand-in for a Play services SafeParcelable (view info): only the CREATOR that ParcelCreator reads.
package views;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewInfo {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            // Reads nothing from the parcel, unlike a SafeParcelable creator.
            return new ViewInfo();
        }

        @Override
        public Object[] newArray(int size) {
            return new ViewInfo[size];
        }
    };
}
