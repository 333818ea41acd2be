package app.gartetec.ui;

import android.view.View;

import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;

import consent.GoogleRewardedAd;
import consent.RewardedVideoChoice;
import app.listeners.AdLoader;
import app.consent.SdkRewardedVideo;
import vn.galsario.gartetec.MainPlaying;

/** Button of the countdown dialog: kind 0 dismisses and runs the rewarded video, other kinds only dismiss. */
public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final DialogCountdownTimer owner;

    public DialogButtonListener(DialogCountdownTimer owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DialogCountdownTimer timer = this.owner;
        switch (kind) {
      case 0: {
        // The dialog is dismissed first, so it closes even if the work below fails.
        timer.dialog.dismiss();
        RewardedVideoChoice status = (RewardedVideoChoice) timer.owner.host.video;

        try {
            // Any mode other than 1 shows Google's ad. Mode 1 shows the SDK's loaded video, then resets
            // its ready flag.
            if (status.mode != 1) {
               status.googleAd.execute();
            } else {
               SdkRewardedVideo video = status.sdkVideo;
               if (video.ready) {
                  AdLoader adLoader = video.loader;
                  if (adLoader != null) {
                     SspRewardVideoShowActivity.show((MainPlaying) timer.owner.host.playing, adLoader, new GoogleRewardedAd.RewardListener((MainPlaying) timer.owner.host.playing));
                  }
               }

               video.ready = false;
            }
        } catch (Exception | Error e) {
            // Failures here are ignored.
        }

        return;
      }
      default: {
        timer.dialog.dismiss();
        return;
      }
    }
    }
}
