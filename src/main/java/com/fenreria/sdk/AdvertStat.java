package com.fenreria.sdk;

import android.os.Parcel;

/** An ad of the "ssp" type (AdResponseParser): the ad host's own ad data. */
public class AdvertStat extends AdvertData {
    public AdvertStat() {
    }

    public AdvertStat(Parcel in) {
        super(in);
    }
}
