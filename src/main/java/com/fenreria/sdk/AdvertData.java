/*
 * Holds one ad's fields, filled by Gson through the SerializedName keys, and carries them across
 * an Android Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, so any field added, removed or moved must change in both places. The extra
 * JsonObject and the transient adObject cross the parcel as JSON text. An absent value is written
 * as a null string and comes back as a null field.
 */
package com.fenreria.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;


import java.util.Arrays;

public class AdvertData implements Parcelable {
    /**
     * Android rebuilds instances from a parcel through a static field that must be named CREATOR,
     * as the Parcelable contract requires.
     */
    public static final Parcelable.Creator<AdvertData> CREATOR = new ParcelCreator(29);

    @SerializedName("impid")
    String impId;

    @SerializedName("styleid")
    String styleId;

    @SerializedName("type")
    String type;

    @SerializedName("order_id")
    String orderId;

    @SerializedName("sid")
    String sessionId;

    @SerializedName("crid")
    String creativeId;

    @SerializedName("click_id")
    String clickId;

    @SerializedName("source")
    String source;

    @SerializedName("bill_type")
    String billType;

    /**
     * This is a primitive long, so unlike the other scalars it is never null, and it crosses the
     * parcel with writeLong and readLong.
     */
    @SerializedName("landing_page_version")
    long landingPageVersion;

    @SerializedName("extra")
    JsonObject extra;

    @SerializedName("imptrackers")
    AdImpTracker[] impTrackers;

    @SerializedName("clicktrackers")
    String[] clickTrackers;

    @SerializedName("config")
    AdConfig config;

    @SerializedName("app_ext")
    AppInfo appExt;

    @SerializedName("entry_stat")
    EntryStat entryStat;

    /**
     * Being transient, Gson neither reads nor writes this field; it crosses the parcel only as the
     * JSON text built by AdObject.toJson.
     */
    public transient AdObject adObject;

    public AdvertData() {
    }

    public final String getClickId() {
        return clickId;
    }

    public final String[] getClickTrackers() {
        return clickTrackers;
    }

    public final String getCreativeId() {
        return creativeId;
    }

    public final AdImpTracker[] getImpTrackers() {
        return impTrackers;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final String getType() {
        return type;
    }

    /**
     * Returns true unconditionally, with no check of any field.
     */
    public boolean isReady() {
        return true;
    }

    @Override
    public final String toString() {
        // Arrays.deepToString prints the contents of the two arrays rather than their identity
        // hashes.
        return "AdvertData(impid=" + impId
                + ", styleId=" + styleId
                + ", type=" + type
                + ", orderId=" + orderId
                + ", sid=" + sessionId
                + ", crid=" + creativeId
                + ", clickId=" + clickId
                + ", source=" + source
                + ", billType=" + billType
                + ", landingPageVersion=" + landingPageVersion
                + ", extra=" + extra
                + ", imptrackers=" + Arrays.deepToString(impTrackers)
                + ", clickTrackers=" + Arrays.deepToString(clickTrackers)
                + ", config=" + config
                + ", appExt=" + appExt
                + ", entryStat=" + entryStat
                + ", adObject=" + adObject + ")";
    }

    /**
     * Each read must match the writeToParcel step at the same position; a single mismatch shifts
     * every later value into the wrong field.
     */
    public AdvertData(Parcel in) {
        impId = in.readString();
        styleId = in.readString();
        type = in.readString();
        orderId = in.readString();
        sessionId = in.readString();
        creativeId = in.readString();
        clickId = in.readString();
        source = in.readString();
        billType = in.readString();
        landingPageVersion = in.readLong();

        String extraJson = in.readString();
        // A null string means the extra field was null when written. Otherwise the text is the
        // toString of a JsonObject, so getAsJsonObject gets back an object.
        if (extraJson != null) {
            extra = new GsonBuilder().create().fromJson(extraJson, JsonElement.class).getAsJsonObject();
        }

        // createTypedArray pairs with writeTypedArray and gives null back for a null array.
        impTrackers = in.createTypedArray(AdImpTracker.CREATOR);
        clickTrackers = in.createStringArray();
        // Each nested Parcelable is read with its own class loader; a null written by
        // writeParcelable reads back as null.
        config = (AdConfig) in.readParcelable(AdConfig.class.getClassLoader());
        appExt = (AppInfo) in.readParcelable(AppInfo.class.getClassLoader());
        entryStat = (EntryStat) in.readParcelable(EntryStat.class.getClassLoader());
        String adJson = in.readString();
        if (adJson != null) {
            adObject = AdObject.fromJson(adJson, styleId);
        }
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(impId);
        dest.writeString(styleId);
        dest.writeString(type);
        dest.writeString(orderId);
        dest.writeString(sessionId);
        dest.writeString(creativeId);
        dest.writeString(clickId);
        dest.writeString(source);
        dest.writeString(billType);
        dest.writeLong(landingPageVersion);

        dest.writeString(extra != null ? extra.toString() : null);
        dest.writeTypedArray(impTrackers, flags);
        dest.writeStringArray(clickTrackers);
        dest.writeParcelable(config, flags);
        dest.writeParcelable(appExt, flags);
        dest.writeParcelable(entryStat, flags);
        // A null string is still written when adObject is absent, so the slot count stays the same
        // as the reader expects.
        if (adObject != null) {
            dest.writeString(AdObject.toJson(adObject));
        } else {
            dest.writeString(null);
        }
    }
}
