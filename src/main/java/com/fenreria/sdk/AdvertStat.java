/*
 * Adds an optional video, with its address and duration, to the ad data and carries it through a
 * Parcel. The video is written after the base fields as a string and an int, and a null string
 * stands for no video. Gson fills it from the keys video, url and duration.
 */
package com.fenreria.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An ad of the "ssp" type (AdResponseParser): the ad host's own ad, a rewarded video. video is
 * null when the answer carries none (the fetcher then reports "video is null"). It crosses to the
 * show screen as a Parcelable (ParcelCreator id 4).
 */
public class AdvertStat extends AdvertData {
    public static final Parcelable.Creator<AdvertStat> CREATOR = new ParcelCreator(4);

    @SerializedName("video")
    public Video video;

    /** The video: its address and the seconds to watch for the reward (0: the video's length). */
    public static final class Video {
        @SerializedName("url")
        public String url;

        @SerializedName("duration")
        public int duration;
    }

    /**
     * No-argument constructor used when Gson builds the object; video stays null until filled.
     */
    public AdvertStat() {
    }

    /** Reads the ad's fields, then the video (a null url stands for no video). */
    public AdvertStat(Parcel in) {
        super(in);
        // The read order must match writeToParcel: the base fields, then url, then duration.
        String url = in.readString();
        int duration = in.readInt();
        if (url != null) {
            video = new Video();
            video.url = url;
            video.duration = duration;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(video != null ? video.url : null);
        // duration is written even when there is no video, as 0 then, so the reader always
        // consumes the same two values.
        dest.writeInt(video != null ? video.duration : 0);
    }
}
