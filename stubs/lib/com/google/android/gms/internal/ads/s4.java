// Stand-in for Google Mobile Ads' internal s4 (parcel helpers): only what BridgeTask names.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class s4 {
    public static void c(Parcel parcel, Object value) {
    }

    public static Object a(Parcel parcel, Parcelable.Creator creator) {
        return null;
    }
}
