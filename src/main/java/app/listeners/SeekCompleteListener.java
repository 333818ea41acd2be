package app.listeners;

import android.media.MediaPlayer;

import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;

public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    public final SspRewardVideoShowActivity activity;

    public SeekCompleteListener(SspRewardVideoShowActivity activity) {

        this.activity = activity;
    }


    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {

        // Playback on player resumes whenever any seek finishes, even if it was paused before seeking.
        this.activity.player.start();
    }

}
