package app.listeners;

import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.View;

import app.holder.AdHolder;

import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;

public final class RewardCountdownTimer extends CountDownTimer {
    public final RewardTimerState state;

    /**
     * j is the total length in milliseconds, with one tick each second.
     */
    public RewardCountdownTimer(RewardTimerState state, long j) {
        super(j, 1000L);
        this.state=state;
    }

    @Override
    public final void onFinish() {
        // Clearing timer lets the state tell that no countdown is running.
        RewardTimerState state=this.state;
        state.timer = null;
        SspRewardVideoShowActivity activity_ = ((VideoInfoListener)((AdHolder)state.callback).value).activity;
        activity_.rewardEarned = true;
        activity_.adLabel.setVisibility(View.GONE);
        activity_.countdownText.setVisibility(View.GONE);
        activity_.skipButton.setVisibility(View.GONE);
        activity_.closeButton.setVisibility(View.VISIBLE);
        activity_.closeButton.setOnClickListener(activity_);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        RewardTimerState state=this.state;
        // elapsed stops at total even if extra ticks arrive.
        int currentElap=state.elapsed;
        if(currentElap < state.total) {
            state.elapsed=currentElap + 1;
        }
        AdHolder adHold = (AdHolder)state.callback;
        if(adHold!= null) {
            int currentElap1=state.elapsed;
            VideoInfoListener cb = (VideoInfoListener) adHold.value;
            SspRewardVideoShowActivity activity1 = cb.activity;
            MediaPlayer mPlayer = activity1.player;
            updateProgress(activity1, currentElap1, cb, mPlayer);
        }
    }

    /**
     * Nothing is shown while there is no player.
     */
    private void updateProgress(SspRewardVideoShowActivity activity, int currentTimer, VideoInfoListener cb, MediaPlayer mPlayer) {
        if(mPlayer != null) {
            int tmpCount1 = activity.tickPosition;
            int tmpCount2 = mPlayer.getCurrentPosition();
            SspRewardVideoShowActivity activity1 = cb.activity;
            // bufferingView is shown while the playback position has not moved since the last tick
            if(tmpCount1 == tmpCount2) {
                activity1.bufferingView.setVisibility(View.VISIBLE);
            } else {
                activity1.bufferingView.setVisibility(View.GONE);
            }

            activity1.tickPosition = activity1.player.getCurrentPosition();
            activity1.errorText.setVisibility(View.GONE);
            activity1.closeButton.setVisibility(View.GONE);
            activity1.countdownText.setVisibility(View.VISIBLE);
            if(activity1.replay) {
                // The shown count is rewardTimer.total minus the elapsed ticks, so with 30 and 12 elapsed the
                // text shows 18. replay only selects which string resource is used.
                activity1.countdownText.setText(activity1.getResources().getString(2131689505, Integer.valueOf(activity1.rewardTimer.total - currentTimer)));
            } else {
                activity1.countdownText.setText(activity1.getResources().getString(2131689509, Integer.valueOf(activity1.rewardTimer.total - currentTimer)));
            }
        }
    }
}
