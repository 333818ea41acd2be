package app.listeners;

import android.view.View;
import android.widget.ProgressBar;

import app.adapter.MultiRoleHandler;

import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;

/**
 * Posted from the video-player handler: shows the rewarded-video progress
 * bar and sets its position as a fraction out of 10000.
 */
public final class ProgressUpdater implements Runnable {
    public final MultiRoleHandler holder;
    public final long elapsedTime;
    public final long duration;

    public ProgressUpdater(MultiRoleHandler holder, long elapsedTime, long duration) {
        this.holder = holder;
        this.elapsedTime = elapsedTime;
        this.duration = duration;
    }

    @Override
    public final void run() {
        SspRewardVideoShowActivity activity = (SspRewardVideoShowActivity) holder.delegate;
        ProgressBar pb = activity.progressBar;
        pb.setVisibility(View.VISIBLE);
        // Scaled to 0..10000 by multiplying before dividing. For example, 3000 of 12000 gives
        // 2500. A duration of 0 throws ArithmeticException.
        int progress = (int) (elapsedTime * 10000L / duration);
        pb.setProgress(progress);
    }
}
