/*
 * Counts down the reward period of a rewarded video, ticking once a second and tracking progress
 * in a shared RewardTimerState. Each tick adds one to the elapsed count, capped at total, and
 * refreshes the show activity: the remaining-seconds text, and a buffering view shown when
 * playback has stalled. Finishing clears the state's timer, marks the reward earned and swaps the
 * ad label, countdown and skip controls for a close button.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.View;

import app.holder.AdHolder;

import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;

public final class RewardCountdownTimer extends CountDownTimer {
    public final RewardTimerState state;

    /**
     * millisInFuture is the total length in milliseconds, with one tick each second.
     */
    public RewardCountdownTimer(RewardTimerState state, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.state=state;
    }

    @Override
    public final void onFinish() {
        RewardTimerState state=this.state;
        state.timer = null;
        // Unlike onTick, this does not check state.callback for null, so the holder must be set
        // before the timer finishes.
        SspRewardVideoShowActivity activity = ((VideoInfoListener)((AdHolder)state.callback).value).activity;
        activity.rewardEarned = true;
        activity.adLabel.setVisibility(View.GONE);
        activity.countdownText.setVisibility(View.GONE);
        activity.skipButton.setVisibility(View.GONE);
        activity.closeButton.setVisibility(View.VISIBLE);
        activity.closeButton.setOnClickListener(activity);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        RewardTimerState state=this.state;
        int elapsed=state.elapsed;
        // Caps elapsed at total, so with a total of 30 every tick after the thirtieth leaves it at
        // 30.
        if(elapsed < state.total) {
            state.elapsed=elapsed + 1;
        }
        AdHolder holder = (AdHolder)state.callback;
        // A null holder skips the UI update, but elapsed has already advanced above.
        if(holder!= null) {
            int elapsedTicks=state.elapsed;
            VideoInfoListener cb = (VideoInfoListener) holder.value;
            SspRewardVideoShowActivity activity = cb.activity;
            MediaPlayer player = activity.player;
            updateProgress(activity, elapsedTicks, cb, player);
        }
    }

    /**
     * activity and cb.activity are the same object when called from onTick. Nothing changes while
     * the player is null.
     */
    private void updateProgress(SspRewardVideoShowActivity activity, int currentTimer, VideoInfoListener cb, MediaPlayer player) {
        if(player != null) {
            int lastPosition = activity.tickPosition;
            int position = player.getCurrentPosition();
            SspRewardVideoShowActivity listenerActivity = cb.activity;
            // bufferingView is shown while the playback position has not moved since the last tick
            if(lastPosition == position) {
                listenerActivity.bufferingView.setVisibility(View.VISIBLE);
            } else {
                listenerActivity.bufferingView.setVisibility(View.GONE);
            }

            // The position is read again and stored for the next tick's comparison.
            listenerActivity.tickPosition = listenerActivity.player.getCurrentPosition();
            // Each tick forces the error text and close button hidden and the countdown visible,
            // undoing any other state set since the last tick.
            listenerActivity.errorText.setVisibility(View.GONE);
            listenerActivity.closeButton.setVisibility(View.GONE);
            listenerActivity.countdownText.setVisibility(View.VISIBLE);
            if(listenerActivity.replay) {
                // The shown count is rewardTimer.total minus the elapsed ticks, so with 30 and 12 elapsed the
                // text shows 18. replay only selects which string resource is used.
                listenerActivity.countdownText.setText(listenerActivity.getResources().getString(2131689505, Integer.valueOf(listenerActivity.rewardTimer.total - currentTimer)));
            } else {
                listenerActivity.countdownText.setText(listenerActivity.getResources().getString(2131689509, Integer.valueOf(listenerActivity.rewardTimer.total - currentTimer)));
            }
        }
    }
}
