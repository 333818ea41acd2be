package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import app.offline.OfflineStore;

import app.holder.AdHolder;

import sdk.SdkBroadcasts;

import app.support.StatReporter;

import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {

    public final SspRewardVideoShowActivity activity;

    public VideoInfoListener(SspRewardVideoShowActivity activity) {
        this.activity = activity;
    }


    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // MediaPlayer info codes: 200 is bad interleaving and calls c(). 701 and 702 are buffering
        // start and end and toggle z. 3 is rendering start. Every code returns true, marking the
        // info as handled.
        if (what != 200) {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                activity.z.setVisibility(View.VISIBLE);
                return true;
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                activity.x.setVisibility(View.GONE);
                activity.z.setVisibility(View.GONE);
                return true;
            } else if (what != MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                return true;
            } else {
                activity.z.setVisibility(View.GONE);
                activity.w.setVisibility(View.VISIBLE);
                activity.x.setVisibility(View.GONE);
                // T is set only while below 1, so the first start time survives later starts.
                if (activity.T < 1) {
                    activity.T = System.currentTimeMillis();
                }

                activity.G = true;
                Context applicationContext = activity.getApplicationContext();
                com.fenreria.sdk.AdvertData advert = activity.advertData;
                String url = activity.K;
                Object lock = SdkBroadcasts.LOCK;
                Intent intent = new Intent("com.fenreria.sdk.core.action_videoad_showed");
                intent.putExtra("com.fenreria.sdk.core.extra_sid", advert.getSessionId());
                intent.putExtra("com.fenreria.sdk.core.extra_url", url);
                applicationContext.sendBroadcast(intent);
                activity.a("video_play_begin");

                // The countdown is created on the first start and reused on later ones.
                if (activity.B_3 == null) {
                    AdHolder holder = new AdHolder(this, 2);
                    activity.B_3 = new RewardTimerState(activity.N, holder);
                }

                // When H is set, the position is saved in C and playback paused instead of
                // starting the countdown.
                if (activity.H) {
                    activity.C = activity.q.getCurrentPosition();
                    activity.q.pause();
                } else {
                    activity.B_3.start();
                }

                com.fenreria.sdk.AdImpTracker[] trackers = this.activity.advertData.getImpTrackers();

                // Trackers are sent on every rendering start, unlike the one-time report below.
                // Null tracker arrays and null url arrays are skipped.
                if (trackers != null) {
                    for (int j = 0; j < trackers.length; ++j) {
                        String[] urls = trackers[j].getUrls();

                        if (urls != null) {
                            OfflineStore.getInstance().sendTrackers(urls);
                        }
                    }
                }

                // Q limits the stat report to once per activity. Q is set even when J suppresses
                // the report.
                if (!activity.Q) {
                    activity.Q = true;
                    if (!activity.J) {
                        StatReporter.report(new com.fenreria.sdk.StatEvent[]{
                                new com.fenreria.sdk.RewardVideoPlayEvent(activity.advertData.getCreativeId(), activity.S,
                                        activity.advertData.getSessionId())});

                    }
                }
            }
        } else {
            activity.z.setVisibility(View.GONE);
            activity.c();
            return true;
        }

        return true;
    }

}
