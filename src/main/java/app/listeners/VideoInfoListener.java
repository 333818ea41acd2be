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
        int i = SspRewardVideoShowActivity.c0;

        SspRewardVideoShowActivity a = this.activity;


        // MediaPlayer info codes: 200 is bad interleaving and calls c(). 701 and 702 are buffering
        // start and end and toggle z. 3 is rendering start. Every code returns true, marking the
        // info as handled.
        if (what != 200) {
            if (what == 701) {
                a.z.setVisibility(View.VISIBLE);
                return true;
            } else if (what == 702) {
                a.x.setVisibility(View.GONE);
                a.z.setVisibility(View.GONE);
                return true;
            } else if (what != 3) {
                return true;
            } else {
                a.z.setVisibility(View.GONE);
                a.w.setVisibility(View.VISIBLE);
                a.x.setVisibility(View.GONE);
                SspRewardVideoShowActivity activ = this.activity;

                // T is set only while below 1, so the first start time survives later starts.
                if (activ.T < 1) {
                    activ.T = System.currentTimeMillis();
                }

                activ.G = true;
                Context applicationContext = activ.getApplicationContext();
                com.fenreria.sdk.AdvertData advert = activ.advertData;
                String url = activ.K;
                Object lock = SdkBroadcasts.LOCK;
                Intent intent = new Intent("com.fenreria.sdk.core.action_videoad_showed");
                intent.putExtra("com.fenreria.sdk.core.extra_sid", advert.getSessionId());
                intent.putExtra("com.fenreria.sdk.core.extra_url", url);
                applicationContext.sendBroadcast(intent);
                activ.a("video_play_begin");

                // The countdown is created on the first start and reused on later ones.
                if (activ.B_3 == null) {
                    AdHolder aD = new AdHolder(this, 2);
                    activity.B_3 = new RewardTimerState(activ.N, aD);
                }

                // When H is set, the position is saved in C and playback paused instead of
                // starting the countdown.
                if (activ.H) {
                    activ.C = activ.q.getCurrentPosition();
                    activ.q.pause();
                } else {
                    activ.B_3.start();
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

                activ = this.activity;

                // Q limits the stat report to once per activity. Q is set even when J suppresses
                // the report.
                if (!activ.Q) {
                    activ.Q = true;
                    if (!activ.J) {
                        StatReporter.report(new com.fenreria.sdk.StatEvent[]{
                                new com.fenreria.sdk.RewardVideoPlayEvent(activ.advertData.getCreativeId(), activ.S,
                                        activ.advertData.getSessionId())});

                    }
                }
            }
        } else {
            a.z.setVisibility(View.GONE);
            a.c();
            return true;
        }

        return true;
    }

}
