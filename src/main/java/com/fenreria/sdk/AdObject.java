/*
 * Ad model holding an asset array and a click action. fromJson builds it through AdResponseParser,
 * and toJson serializes it back, both using a lower-case-with-underscores naming policy. Fields
 * with SerializedName keep their given keys regardless of that policy. As a Parcelable only the
 * link travels.
 */
package com.fenreria.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.util.Arrays;

public class AdObject implements Parcelable {

    public static final Parcelable.Creator<AdObject> CREATOR = new ParcelCreator(5);

    @SerializedName("assets")
    private AdAsset[] assets;

    public final AdAsset[] getAssets() {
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
     * Returns null instead of throwing when the text is not valid JSON or parsing fails; the
     * exception is only printed.
     */
    public static AdObject fromJson(String json, String from) {
        AdObject ad = null;
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            Gson gson = builder.create();
            ad = AdResponseParser.parseModel(gson, JsonParser.parseString(json), from);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }


    /**
     * Returns null for a null ad and also when serialization throws.
     */
    public static String toJson(AdObject ad) {
        if (ad == null) {
            return null;
        }
        GsonBuilder builder = new GsonBuilder();
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson gson = builder.create();
        String json;
        try {
            // Building a tree and calling toString yields compact JSON.
            json = gson.toJsonTree(ad).toString();
        } catch (Exception e) {
            json = null;
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public final String toString() {
        // deepToString prints each asset's own toString, and prints "null" when assets was never
        // set, as after unparceling.
        return "AdObject(" +
                "assets=" + Arrays.deepToString(assets) +
                ", link=" + link +
                ')';
    }


}
