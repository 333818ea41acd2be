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
        // Clearing timer lets the state tell that no countdown is running.
        RewardTimerState state=this.state;
        state.timer = null;
        SspRewardVideoShowActivity activity = ((VideoInfoListener)((AdHolder)state.callback).value).activity;
        activity.F = true;
        activity.r.setVisibility(View.GONE);
        activity.s.setVisibility(View.GONE);
        activity.t.setVisibility(View.GONE);
        activity.v.setVisibility(View.VISIBLE);
        activity.v.setOnClickListener(activity);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        RewardTimerState state=this.state;
        // elapsed stops at total even if extra ticks arrive.
        int elapsed=state.elapsed;
        if(elapsed < state.total) {
            state.elapsed=elapsed + 1;
        }
        AdHolder holder = (AdHolder)state.callback;
        if(holder!= null) {
            int elapsedTicks=state.elapsed;
            VideoInfoListener cb = (VideoInfoListener) holder.value;
            SspRewardVideoShowActivity activity = cb.activity;
            MediaPlayer player = activity.q;
            updateProgress(activity, elapsedTicks, cb, player);
        }
    }

    /**
     * Nothing is shown while there is no player.
     */
    private void updateProgress(SspRewardVideoShowActivity activity, int currentTimer, VideoInfoListener cb, MediaPlayer player) {
        if(player != null) {
            int lastPosition = activity.D;
            int position = player.getCurrentPosition();
            SspRewardVideoShowActivity listenerActivity = cb.activity;
            // z is shown while the playback position has not moved since the last tick
            if(lastPosition == position) {
                listenerActivity.z.setVisibility(View.VISIBLE);
            } else {
                listenerActivity.z.setVisibility(View.GONE);
            }

            listenerActivity.D = listenerActivity.q.getCurrentPosition();
            listenerActivity.u.setVisibility(View.GONE);
            listenerActivity.v.setVisibility(View.GONE);
            listenerActivity.s.setVisibility(View.VISIBLE);
            if(listenerActivity.J) {
                // The shown count is B_3.total minus the elapsed ticks, so with 30 and 12 elapsed the
                // text shows 18. J only selects which string resource is used.
                listenerActivity.s.setText(listenerActivity.getResources().getString(2131689505, Integer.valueOf(listenerActivity.B_3.total - currentTimer)));
            } else {
                listenerActivity.s.setText(listenerActivity.getResources().getString(2131689509, Integer.valueOf(listenerActivity.B_3.total - currentTimer)));
            }
        }
    }
}
