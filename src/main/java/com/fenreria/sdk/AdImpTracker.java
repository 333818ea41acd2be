/*
 * Holds an ad's impression-tracking settings (a minimum rate, a minimum time, a duplicate time and
 * a list of URLs). Gson fills them from the JSON keys named in the annotations, and the object is
 * sent between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * use the same field order (float, int, int, string array), or the fields are read back into the
 * wrong slots.
 */
package com.fenreria.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import paths.PathBuilder;

import java.util.Arrays;

public final class AdImpTracker implements Parcelable {
    /**
     * Unparceling goes through the shared ParcelCreator, where id 1 picks this class in both
     * newArray and createFromParcel.
     */
    public static final Parcelable.Creator<AdImpTracker> CREATOR = new ParcelCreator(1);

    @SerializedName("imp_min_rate")
    private float impMinRate;

    @SerializedName("imp_min_time")
    private int impMinTime;

    @SerializedName("imp_dup_time")
    private int impDupTime;

    @SerializedName("urls")
    private String[] urls;

    public final String[] getUrls() {
        return this.urls;
    }

    @Override
    public final String toString() {
        return PathBuilder.joinPath(new StringBuilder("AdvertData.AdImpTracker(impMinRate=").append(this.impMinRate).append(", impMinTime=").append(this.impMinTime).append(", impDupTime=").append(this.impDupTime).append(", urls="), Arrays.deepToString(this.urls), ")");
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(this.impMinRate);
        parcel.writeInt(this.impMinTime);
        parcel.writeInt(this.impDupTime);
        // createStringArray in the constructor reads back exactly what writeStringArray wrote,
        // including a null array.
        parcel.writeStringArray(this.urls);
    }

    public AdImpTracker(Parcel parcel) {
        this.impMinRate = parcel.readFloat();
        this.impMinTime = parcel.readInt();
        this.impDupTime = parcel.readInt();
        this.urls = parcel.createStringArray();
    }
}
