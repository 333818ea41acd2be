// Stand-in for Google Mobile Ads' internal c5 (a cache entry): only what BridgeTask names.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class c5 {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new c5();
        }

        @Override
        public Object[] newArray(int size) {
            return new c5[size];
        }
    };

    public boolean i() {
        return false;
    }

    public Object f() {
        return null;
    }

    public boolean h() {
        return false;
    }

    public boolean k() {
        return false;
    }

    public long e() {
        return 0L;
    }

    public boolean j() {
        return false;
    }
}
