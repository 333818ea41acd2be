/*
 * Handles a close click during video playback. It raises a persisted count of such closes by one,
 * then cancels the dialog and finishes the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;

public final class CloseClickListener implements View.OnClickListener {

    public final SspRewardVideoShowActivity activity;

    public final Dialog dialog;

    public CloseClickListener(SspRewardVideoShowActivity activity, Dialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        // A missing key reads as 0, so the first close stores 1. apply() writes the new value
        // asynchronously.
        int count = 1 + activity.getSharedPreferences("com.fenreria.sdk_preferences", Context.MODE_PRIVATE).getInt("rewards_close_playing_count", 0);
        activity.getSharedPreferences("com.fenreria.sdk_preferences", Context.MODE_PRIVATE).edit().putInt("rewards_close_playing_count", count).apply();
        this.dialog.cancel();
        this.activity.finish();

    }


}
