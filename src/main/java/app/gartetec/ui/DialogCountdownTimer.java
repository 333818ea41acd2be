/*
 * Drives the dialog's negative button from DialogShowListener: each 100 ms tick either shows the
 * label with the whole seconds left or, once the host's RewardedVideoChoice is ready, rewrites the
 * message and button text and hands off to onFinish before cancelling. Until onFinish attaches a
 * DialogButtonListener, the button keeps the dialog's own click handling.
 */
package app.gartetec.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.widget.Button;

import com.google.android.gms.internal.ads.RubyDialogTask;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.constants.AppConstants;
import consent.GoogleRewardedAd;
import consent.RewardedVideoChoice;
import vn.galsario.gartetec.MainPlaying;

/** Twelve-second countdown shown on the dialog's button; once the consent holder is ready,
 *  or when the time runs out, the button gets its final text and listener. */
public final class DialogCountdownTimer extends CountDownTimer {
    /**
     * The button's text from before onShow disabled it; every tick that is not ready builds on
     * this, not on the button's current text.
     */
    public final CharSequence label;
    public final Button button;
    public final DialogInterface dialog;
    public final DialogShowListener owner;

    public DialogCountdownTimer(DialogShowListener owner, DialogInterface dialog, Button button, CharSequence label) {
        super(12000L, 100L);
        this.owner = owner;
        this.dialog = dialog;
        this.button = button;
        this.label = label;
    }

    @Override
    public void onFinish() {
        // onFinish also runs from onTick, so this check leaves a dismissed dialog's button alone.
        if (((AlertDialog) dialog).isShowing()) {
            RubyDialogTask host = owner.host;
            Button button = this.button;
            // When ready, the button runs the rewarded video. Otherwise it is re-enabled with the
            // close label and only dismisses.
            if (((RewardedVideoChoice) host.video).isReady()) {
                // Only the listener is set here; enabling the button and setting its reward text
                // happen in onTick's ready branch.
                button.setOnClickListener(new DialogButtonListener(this, 0));
            } else {
                button.setText(((MainPlaying) host.playing).resolver.decode(AppConstants.closeLabel));
                button.setEnabled(true);
                button.setOnClickListener(new DialogButtonListener(this, 1));
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        DialogShowListener owner = this.owner;
        RubyDialogTask host = owner.host;
        Button button = this.button;
        if (((RewardedVideoChoice) host.video).isReady()) {
            String message = owner.message + ((MainPlaying) host.playing).resolver.decode(AppConstants.messageSuffix);
            String rewardText = ((MainPlaying) host.playing).resolver.decode(AppConstants.rewardLabel).replace("%s2", String.valueOf(GoogleRewardedAd.REWARD_RUBIES));
            ((AlertDialog) dialog).setMessage(message);
            button.setEnabled(true);
            button.setText(rewardText);
            onFinish();
            // cancel stops later ticks and the timer's own onFinish, so the ready branch runs
            // once.
            cancel();
        } else {
            // With label "Close" and 5400 ms left this reads "Close (5)", because the seconds are
            // truncated.
            button.setText(String.format(Locale.getDefault(), "%s (%d)", label, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
        }
    }
}
