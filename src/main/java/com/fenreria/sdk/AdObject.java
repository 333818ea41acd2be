package com.fenreria.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import json.JsonBuilder;
import json.JsonMapper;
import json.NamingPolicy;
import support.SharedHelper;

import java.util.Arrays;

public class AdObject implements Parcelable {

    public static final Parcelable.Creator<AdObject> CREATOR = new ParcelCreator(5);

    @SerializedName("assets")
    private BaseLoader[] assets;

    public final BaseLoader[] getAssets() {
        return assets;
    }

    @SerializedName("link")
    private AdAction link;


    public final AdAction getLink() {
        return link;
    }


    /**
     * Only link is parceled. assets is neither written nor read, so a copy from a Parcel has null
     * assets. The abstract ad bases pass no Parcel, and their ads start with a null link.
     */
    public AdObject(Parcel in) {
        if (in != null) {
            link = in.readParcelable(AdAction.class.getClassLoader());
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(link, flags);
    }

    /**
     * Returns null if parsing fails; the exception is printed, not thrown.
     */
    public static AdObject fromJson(String json, String from) {
        AdObject ad = null;
        try {
            JsonBuilder builder = new JsonBuilder();
            // fromJson and toJson build the mapper with the same naming policy, so keys written by
            // one are read by the other.
            builder.namingPolicy = NamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
            JsonMapper gson = builder.build();
            ad = AdResponseParser.parseModel(gson, SharedHelper.parseJson(json), from);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }


    /**
     * A null ad gives null. Any failure during serialization also returns null instead of
     * throwing.
     */
    public static String toJson(AdObject ad) {
        if (ad == null) {
            return null;
        }
        JsonBuilder builder = new JsonBuilder();
        builder.namingPolicy = NamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
        JsonMapper gson = builder.build();
        String json;
        try {
            json = gson.toTree(ad).toString();
        } catch (Exception e) {
            json = null;
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public final String toString() {
        return "AdObject(" +
                "assets=" + Arrays.deepToString(assets) +
                ", link=" + link +
                ')';
    }


}
