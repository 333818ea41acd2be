// Stand-in for a Play services SafeParcelable (click info): only the CREATOR that ParcelCreator reads.
package clicks;

import android.os.Parcel;
import android.os.Parcelable;

public class ClickInfo {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            // Ignores the parcel; SafeParcelable creators read their fields.
            return new ClickInfo();
        }

        @Override
        public Object[] newArray(int size) {
            return new ClickInfo[size];
        }
    };
}
