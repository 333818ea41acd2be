/*
 * Carries an app's name, bundle and icon strings, filled from JSON by Gson and rebuilt from a
 * Parcel through ParcelCreator id 2.
 */
package com.fenreria.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class AppInfo implements Parcelable {
    public static final Parcelable.Creator<AppInfo> CREATOR = new ParcelCreator(2);

    @SerializedName("app_name")
    private String appName;

    @SerializedName("bundle")
    private String bundle;

    @SerializedName("icon")
    private String icon;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Parcel order is bundle, appName, icon, which is not the declaration order; the
        // constructor reads in this same order, so both must change together.
        parcel.writeString(this.bundle);
        parcel.writeString(this.appName);
        parcel.writeString(this.icon);
    }

    public AppInfo(Parcel parcel) {
        this.bundle = parcel.readString();
        this.appName = parcel.readString();
        this.icon = parcel.readString();
    }
}
