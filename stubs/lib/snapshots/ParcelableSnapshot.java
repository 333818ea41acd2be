// Stand-in for AndroidX's ParcelableSnapshotMutableState: only the constructor that ParcelCreator calls.
package snapshots;

import android.os.Parcel;

public class ParcelableSnapshot {
    public ParcelableSnapshot(Parcel in) {
    }
}
