/*
 * A single entryPlay string, read from the JSON key entry_play and round-tripped through a Parcel,
 * with ParcelCreator id 3 rebuilding it.
 */
package com.fenreria.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import paths.PathBuilder;

public final class EntryStat implements Parcelable {
    public static final Parcelable.Creator<EntryStat> CREATOR = new ParcelCreator(3);

    @SerializedName("entry_play")
    private String entryPlay;

    @Override
    public final String toString() {
        return PathBuilder.joinPath(new StringBuilder("AdvertData.EntryStat(entryPlay="), this.entryPlay, ")");
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The only field, so the constructor's single readString must stay in step with this
        // write.
        parcel.writeString(this.entryPlay);
    }

    public EntryStat(Parcel parcel) {
        this.entryPlay = parcel.readString();
    }
}
