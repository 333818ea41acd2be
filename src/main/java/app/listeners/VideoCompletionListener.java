/*
 * Holds the show activity and, on completion, drives its wrap-up in a fixed order that ends with
 * endShow().
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.fenreria.sdk.AdvertData;
import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;

/**
 * Fires when the MediaPlayer reaches end-of-stream: cancels the reward
 * countdown, broadcasts the "video finished" intent, reports the
 * "video_play_finish" event and hands off to {@code endShow()}.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SspRewardVideoShowActivity activity;

    public VideoCompletionListener(SspRewardVideoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // completed is set before any other step, so code reached from the later steps already
        // sees the video as finished.
        activity.completed = true;

        RewardTimerState state = activity.rewardTimer;
        // Either the timer state or its timer may be absent; each is checked before cancel().
        if (state != null) {
            RewardCountdownTimer timer = state.timer;
            if (timer != null) {
                timer.cancel();
            }
        }

        Context ctx = activity.getApplicationContext();
        AdvertData data = activity.advertData;
        String tracking = activity.videoUrl;
        Intent completedIntent = new Intent("com.fenreria.sdk.core.action_videoad_show_completed");
        // The broadcast carries the ad's session id and the activity's videoUrl.
        completedIntent.putExtra("com.fenreria.sdk.core.extra_sid", data.getSessionId());
        completedIntent.putExtra("com.fenreria.sdk.core.extra_url", tracking);
        ctx.sendBroadcast(completedIntent);

        activity.logEvent("video_play_finish");
        // rewardTimer is cleared only after the event is logged, just before endShow().
        activity.rewardTimer = null;
        activity.endShow();
    }
}
