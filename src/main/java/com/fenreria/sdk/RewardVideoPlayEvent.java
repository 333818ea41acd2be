/*
 * A "rewardVideoPlayBegin" event. Its criteria, place, sid and source are written into the event
 * data by StatEvent's Gson.
 */
package com.fenreria.sdk;

import com.google.gson.annotations.SerializedName;

public final class RewardVideoPlayEvent extends StatEvent {

    @SerializedName("cri")
    private String criteria;

    @SerializedName("place")
    private String place;

    /**
     * No setter touches this field, so every instance sends "ssp".
     */
    @SerializedName("source")
    private String source = "ssp";

    @SerializedName("sid")
    private String sid;

    @Override
    public final String getEventName() {
        return "rewardVideoPlayBegin";
    }

    public RewardVideoPlayEvent(String criteria, String place, String sid) {
        this.criteria = criteria;
        this.place = place;
        this.sid = sid;
    }
}
