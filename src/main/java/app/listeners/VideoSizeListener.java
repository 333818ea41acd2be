/*
 * Copies the player's reported video size into the activity's texture view. It requests a new
 * layout only when both dimensions are nonzero.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;
import com.fenreria.sdk.rewardedvideo.VideoTextureView;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    public final SspRewardVideoShowActivity activity;

    public VideoSizeListener(SspRewardVideoShowActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        VideoTextureView textureView = activity.videoView;
        // The size is read from the player, not from the width and height arguments. A 0 size
        // still updates the fields but triggers no relayout.
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        textureView.videoWidth = videoWidth;
        textureView.videoHeight = videoHeight;
        if (videoWidth != 0 && videoHeight != 0) {
            textureView.requestLayout();
        }

    }

}
