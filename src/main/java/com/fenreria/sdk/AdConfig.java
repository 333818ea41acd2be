/*
 * Holds a package name, timeout and frequency that Gson maps from the JSON keys package_name,
 * timeout and freq, and that can also travel through Android parcels.
 */
package com.fenreria.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class AdConfig implements Parcelable {
    public static final Parcelable.Creator<AdConfig> CREATOR = new ParcelCreator(7);
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("timeout")
    private int timeout;
    @SerializedName("freq")
    private int frequency;

    /**
     * Reads the fields in the same order writeToParcel writes them (package name, timeout,
     * frequency); changing one order without the other shifts values into the wrong fields.
     */
    public AdConfig(Parcel in) {
        packageName = in.readString();
        timeout = in.readInt();
        frequency = in.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(timeout);
        dest.writeInt(frequency);
    }
}
