package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.AlertDialog;

import app.gartetec.ui.DialogShowListener;
import app.gartetec.ui.DismissClickListener;

import consent.ConsentStatusHolder;

import vn.galsario.gartetec.MainPlaying;
import vn.galsario.gartetec.R;

/**
 * A Runnable that R8 merged from several roles; here the game's own: the ruby dialog that
 * MainPlaying posts when the ruby count is tapped (m the activity, n the ConsentStatusHolder, o the
 * MainPlaying). Its button counts down while the video loads (DialogShowListener), then offers the
 * rubies or closes.
 */
public final class uw implements Runnable {
    public final int kind;
    public final Object m;
    public final Object n;
    public final Object o;

    public uw(Activity activity, MainPlaying playing, ConsentStatusHolder holder) {
        this.kind = 0;
        this.m = activity;
        this.n = holder;
        this.o = playing;
    }

    /** Play services' AppSet id fetch role (kind 8: m the AppSetHelper, n the completion source); no job builds it. */
    public uw(int kind, Object m, Object n) {
        this.kind = kind;
        this.m = m;
        this.n = n;
        this.o = null;
    }

    @Override
    public void run() {
        Activity activity = (Activity) this.m;
        if (activity.isFinishing()) {
            return;
        }
        String message = activity.getString(R.string.ads_reward_message);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 3);
        builder.setIcon(R.drawable.game_dialog_icon);
        builder.setTitle(R.string.ads_reward_title);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.ads_reward_wait, new DismissClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogShowListener(this, message));
        dialog.show();
    }
}
