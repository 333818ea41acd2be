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


        // MediaPlayer info codes: 200 is bad interleaving and calls endShow(). 701 and 702 are buffering
        // start and end and toggle bufferingView. 3 is rendering start. Every code returns true, marking the
        // info as handled.
        if (what != 200) {
            if (what == 701) {
                a.bufferingView.setVisibility(View.VISIBLE);
                return true;
            } else if (what == 702) {
                a.coverView.setVisibility(View.GONE);
                a.bufferingView.setVisibility(View.GONE);
                return true;
            } else if (what != 3) {
                return true;
            } else {
                a.bufferingView.setVisibility(View.GONE);
                a.videoBox.setVisibility(View.VISIBLE);
                a.coverView.setVisibility(View.GONE);
                SspRewardVideoShowActivity activ = this.activity;

                // renderTime is set only while below 1, so the first start time survives later starts.
                if (activ.renderTime < 1) {
                    activ.renderTime = System.currentTimeMillis();
                }

                activ.rendered = true;
                Context applicationContext = activ.getApplicationContext();
                com.fenreria.sdk.AdvertData advert = activ.advertData;
                String url = activ.videoUrl;
                Object lock = SdkBroadcasts.LOCK;
                Intent intent = new Intent("com.fenreria.sdk.core.action_videoad_showed");
                intent.putExtra("com.fenreria.sdk.core.extra_sid", advert.getSessionId());
                intent.putExtra("com.fenreria.sdk.core.extra_url", url);
                applicationContext.sendBroadcast(intent);
                activ.logEvent("video_play_begin");

                // The countdown is created on the first start and reused on later ones.
                if (activ.rewardTimer == null) {
                    AdHolder aD = new AdHolder(this, 2);
                    activity.rewardTimer = new RewardTimerState(activ.rewardSeconds, aD);
                }

                // When paused is set, the position is saved in pausedPosition and playback paused instead of
                // starting the countdown.
                if (activ.paused) {
                    activ.pausedPosition = activ.player.getCurrentPosition();
                    activ.player.pause();
                } else {
                    activ.rewardTimer.start();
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

                // playBeginReported limits the stat report to once per activity. It is set even when replay suppresses
                // the report.
                if (!activ.playBeginReported) {
                    activ.playBeginReported = true;
                    if (!activ.replay) {
                        StatReporter.report(new com.fenreria.sdk.StatEvent[]{
                                new com.fenreria.sdk.RewardVideoPlayEvent(activ.advertData.getCreativeId(), activ.place,
                                        activ.advertData.getSessionId())});

                    }
                }
            }
        } else {
            a.bufferingView.setVisibility(View.GONE);
            a.endShow();
            return true;
        }

        return true;
    }

}
