/*
 * Reacts to MediaPlayer info events for the reward video activity by toggling its buffering, cover
 * and video views. On rendering start it records timing, broadcasts a shown intent and logs
 * video_play_begin. It then starts the reward countdown or holds it if paused, fires impression
 * trackers and reports a play stat once.
 */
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
        // MediaPlayer info codes: 200 is bad interleaving and calls endShow(). 701 and 702 are buffering
        // start and end and toggle bufferingView. 3 is rendering start. Every code returns true, marking the
        // info as handled.
        if (what != 200) {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                activity.bufferingView.setVisibility(View.VISIBLE);
                return true;
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                // Buffering end also hides the cover view, in case rendering has not yet removed
                // it.
                activity.coverView.setVisibility(View.GONE);
                activity.bufferingView.setVisibility(View.GONE);
                return true;
            } else if (what != MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                return true;
            } else {
                activity.bufferingView.setVisibility(View.GONE);
                activity.videoBox.setVisibility(View.VISIBLE);
                activity.coverView.setVisibility(View.GONE);
                // renderTime is set only while below 1, so the first start time survives later starts.
                if (activity.renderTime < 1) {
                    activity.renderTime = System.currentTimeMillis();
                }

                // rendered is set on every rendering start, unlike renderTime.
                activity.rendered = true;
                Context applicationContext = activity.getApplicationContext();
                com.fenreria.sdk.AdvertData advert = activity.advertData;
                String url = activity.videoUrl;
                Object lock = SdkBroadcasts.LOCK;
                Intent intent = new Intent("com.fenreria.sdk.core.action_videoad_showed");
                intent.putExtra("com.fenreria.sdk.core.extra_sid", advert.getSessionId());
                intent.putExtra("com.fenreria.sdk.core.extra_url", url);
                applicationContext.sendBroadcast(intent);
                activity.logEvent("video_play_begin");

                // The reward timer is created once per activity from rewardSeconds and an AdHolder
                // built from this listener with kind 2.
                if (activity.rewardTimer == null) {
                    AdHolder holder = new AdHolder(this, 2);
                    activity.rewardTimer = new RewardTimerState(activity.rewardSeconds, holder);
                }

                // When paused is set, the position is saved in pausedPosition and playback paused instead of
                // starting the countdown.
                if (activity.paused) {
                    activity.pausedPosition = activity.player.getCurrentPosition();
                    activity.player.pause();
                } else {
                    activity.rewardTimer.start();
                }

                // Each tracker's url array is sent through OfflineStore. A null tracker array or a
                // null url array is skipped.
                com.fenreria.sdk.AdImpTracker[] trackers = this.activity.advertData.getImpTrackers();

                if (trackers != null) {
                    for (int j = 0; j < trackers.length; ++j) {
                        String[] urls = trackers[j].getUrls();

                        if (urls != null) {
                            OfflineStore.getInstance().sendTrackers(urls);
                        }
                    }
                }

                // playBeginReported limits the stat report to once per activity. It is set even when replay suppresses
                // the report.
                if (!activity.playBeginReported) {
                    activity.playBeginReported = true;
                    if (!activity.replay) {
                        StatReporter.report(new com.fenreria.sdk.StatEvent[]{
                                new com.fenreria.sdk.RewardVideoPlayEvent(activity.advertData.getCreativeId(), activity.place,
                                        activity.advertData.getSessionId())});

                    }
                }
            }
        } else {
            activity.bufferingView.setVisibility(View.GONE);
            activity.endShow();
            return true;
        }

        return true;
    }

}
