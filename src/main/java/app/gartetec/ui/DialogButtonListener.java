package app.gartetec.ui;

import android.view.View;

import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;

import consent.ConsentAction;
import consent.ConsentStatusHolder;
import app.listeners.AdLoader;
import app.consent.ConsentFlag;
import vn.galsario.gartetec.MainPlaying;

/** Button of the countdown dialog: kind 0 dismisses and runs the consent action, other kinds only dismiss. */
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
        ConsentStatusHolder status = (ConsentStatusHolder) timer.owner.host.holder;

        try {
            // Any mode other than 1 runs the action. Mode 1 shows the SDK's loaded video, then resets
            // the granted flag.
            if (status.mode != 1) {
               ((ConsentAction) status.action).execute();
            } else {
               ConsentFlag flag = (ConsentFlag) status.flag;
               if (flag.granted) {
                  AdLoader adLoader = (AdLoader) flag.listener;
                  if (adLoader != null) {
                     SspRewardVideoShowActivity.show((MainPlaying) timer.owner.host.playing, adLoader, new ConsentAction.RewardListener((MainPlaying) timer.owner.host.playing));
                  }
               }

               flag.granted = false;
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
