/*
 * Wraps one load result as a stat event: Gson writes the result under the key "load", and
 * getEventName always answers "rewardVideoLoad".
 */
package com.fenreria.sdk;

import com.google.gson.annotations.SerializedName;

/** The stat event of a rewarded-video load (RewardVideoLoadResult). */
public final class RewardVideoLoadEvent extends StatEvent {
    @SerializedName("load")
    private final RewardVideoLoadResult load;

    public RewardVideoLoadEvent(RewardVideoLoadResult load) {
        this.load = load;
    }

    @Override
    public final String getEventName() {
        return "rewardVideoLoad";
    }
}
