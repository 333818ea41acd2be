/*
 * Statistics event named "rewardVideoFinish" for a finished reward video. Gson writes its fields
 * under the short SerializedName keys, and source is always "ssp".
 */
package com.fenreria.sdk;

import com.google.gson.annotations.SerializedName;

public final class RewardVideoFinishEvent extends StatEvent {
    @SerializedName("source")
    private String source = "ssp";

    @SerializedName("cri")
    private String creativeId;

    @SerializedName("play_seconds")
    private long playSeconds;

    @SerializedName("place")
    private String place;

    @SerializedName("sid")
    private String sessionId;

    /**
     * Play seconds come first, ahead of the creative id, place and session id.
     */
    public RewardVideoFinishEvent(long playSeconds, String creativeId, String place, String sessionId) {
        this.creativeId = creativeId;
        this.playSeconds = playSeconds;
        this.place = place;
        this.sessionId = sessionId;
    }

    @Override
    public String getEventName() {
        return "rewardVideoFinish";
    }
}
