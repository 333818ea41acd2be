// Stand-in for AndroidX's ParcelableSnapshotMutableState: only the constructor that ParcelCreator calls.
package androidx.compose.runtime;

import android.os.Parcel;

public class ParcelableSnapshotMutableState {
    public ParcelableSnapshotMutableState(Parcel in) {
    }
}
