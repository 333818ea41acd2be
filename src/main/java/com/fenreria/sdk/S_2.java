package com.fenreria.sdk;

import com.google.gson.annotations.SerializedName;

/** The stat event of a rewarded-video load (Q_2). */
public final class S_2 extends StatEvent {
    @SerializedName("load")
    private final Q_2 load;

    public S_2(Q_2 load) {
        this.load = load;
    }

    @Override
    public final String getEventName() {
        return "rewardVideoLoad";
    }
}
