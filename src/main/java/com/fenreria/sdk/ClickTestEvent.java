/*
 * Stat event reported under the name "rewardVideoClickTest", with fields serialized under their
 * SerializedName keys. area and source default to "expected" and "ssp". place stays null because
 * no constructor sets it.
 */
package com.fenreria.sdk;

import com.google.gson.annotations.SerializedName;

public final class ClickTestEvent extends StatEvent {
    @SerializedName("place")
    private String place;
    @SerializedName("area")
    private String area = "expected";
    @SerializedName("source")
    private String source = "ssp";
    @SerializedName("seconds")
    private long seconds;
    @SerializedName("cri")
    private String cri;
    @SerializedName("sid")
    private String sid;

    public ClickTestEvent(long seconds, String cri, String sid) {
        this.seconds = seconds;
        this.cri = cri;
        this.sid = sid;
    }

    @Override
    public String getEventName() {
        return "rewardVideoClickTest";
    }
}
