/*
 * Builds and shows the ruby offer dialog when run, normally on the UI thread it was posted to.
 * DialogShowListener takes over once the dialog is visible, and DismissClickListener handles
 * button taps. Both are given this task so they can reach the activity, the video and the playing
 * screen it holds.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.AlertDialog;

import app.gartetec.ui.DialogShowListener;
import app.gartetec.ui.DismissClickListener;

import consent.RewardedVideoChoice;

import vn.galsario.gartetec.MainPlaying;
import vn.galsario.gartetec.R;

/**
 * A Runnable that R8 merged from several roles; here the game's own: the ruby dialog that
 * MainPlaying posts when the ruby count is tapped (activity, the RewardedVideoChoice as video, and
 * playing). Its button counts down while the video loads (DialogShowListener), then offers the
 * rubies or closes.
 */
public final class RubyDialogTask implements Runnable {
    public final int kind;
    public final Object activity;
    public final Object video;
    public final Object playing;

    public RubyDialogTask(Activity activity, MainPlaying playing, RewardedVideoChoice video) {
        this.kind = 0;
        this.activity = activity;
        this.video = video;
        this.playing = playing;
    }

    /**
     * Play services' AppSet id fetch role (kind 8: the AppSetHelper in activity, the completion
     * source in video). No flow of the game reaches it, and run() knows only the dialog role.
     */
    public RubyDialogTask(int kind, Object helper, Object completionSource) {
        this.kind = kind;
        this.activity = helper;
        this.video = completionSource;
        this.playing = null;
    }

    @Override
    public void run() {
        Activity activity = (Activity) this.activity;
        // A posted runnable can run after the activity has begun closing. Showing a dialog then
        // would fail, so the task returns without one.
        if (activity.isFinishing()) {
            return;
        }
        // The message is read once and given both to the builder and to DialogShowListener, so the
        // listener works from the same text shown in the dialog.
        String message = activity.getString(R.string.ads_reward_message);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
        builder.setIcon(R.drawable.game_dialog_icon);
        builder.setTitle(R.string.ads_reward_title);
        builder.setMessage(message);
        // Only a negative button is set, and its label starts as the wait text. What a tap does is
        // left to DismissClickListener.
        builder.setNegativeButton(R.string.ads_reward_wait, new DismissClickListener(this));
        AlertDialog dialog = builder.create();
        // The show listener is attached before show() so it is sure to fire for this display.
        dialog.setOnShowListener(new DialogShowListener(this, message));
        dialog.show();
    }
}
