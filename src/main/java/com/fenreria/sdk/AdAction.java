/*
 * Ad click action model, filled by Gson under the SerializedName keys and passed between
 * components as a Parcelable. Only the URL, market URL and open type are exposed through getters.
 */
package com.fenreria.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class AdAction implements Parcelable {

    public static final Parcelable.Creator<AdAction> CREATOR = new ParcelCreator(6);

    /**
     * Defaults to true for Gson-built objects, but the Parcel constructor always overwrites it
     * from the stream.
     */
    @SerializedName("analytic")
    private boolean analytic = true;
    @SerializedName("url")
    private String url;
    @SerializedName("landingtype")
    private int landingType;
    @SerializedName("trusted")
    private boolean trusted;
    @SerializedName("check_install")
    private AdConfig checkInstall;
    @SerializedName("market_url")
    private String marketUrl;
    @SerializedName("open_type")
    private int openType;

    /**
     * Reads fields in exactly the order writeToParcel writes them: url, landingType, trusted,
     * checkInstall, analytic, marketUrl, openType. Changing either method's order without the
     * other shifts every later field.
     */
    public AdAction(Parcel in) {
        url = in.readString();
        landingType = in.readInt();
        trusted = in.readByte() != 0;
        checkInstall = in.readParcelable(AdConfig.class.getClassLoader());
        analytic = in.readByte() != 0;
        marketUrl = in.readString();
        openType = in.readInt();
    }

    public String getMarketUrl() {
        return marketUrl;
    }

    public String getUrl() {
        return url;
    }


    public int getOpenType() {
        return openType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(landingType);
        // Booleans travel as one byte, 1 for true and 0 for false, matching the != 0 checks on
        // read.
        dest.writeByte((byte) (trusted ? 1 : 0));
        dest.writeParcelable(checkInstall, flags);
        dest.writeByte((byte) (analytic ? 1 : 0));
        dest.writeString(marketUrl);
        dest.writeInt(openType);
    }

}
