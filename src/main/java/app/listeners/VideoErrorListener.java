/*
 * Handles media player errors for the reward video activity. It detaches and triggers the
 * activity's errorTracker if there is one, then broadcasts a show-error intent carrying the
 * session id, the video url, error code 5004 and a message built from the what code.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;

import sdk.SdkBroadcasts;

import text.StringUtils;

import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;
import com.google.android.gms.internal.measurement.BridgePermissions;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    public final SspRewardVideoShowActivity activity;

    public VideoErrorListener(SspRewardVideoShowActivity activity) {
        this.activity = activity;
    }


    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false tells MediaPlayer the error was not handled, so MediaPlayer then calls
        // its completion listener.
        Log.e("SspRewardVideoShowActivity", "onError what = " + what);

        SspRewardVideoShowActivity activity = this.activity;

        BridgePermissions tracker = activity.errorTracker;
        if (tracker != null) {
            tracker.n = null;
            tracker.g();
        }

        Context applicationContext = activity.getApplicationContext();
        com.fenreria.sdk.AdvertData advert = activity.advertData;
        String url = activity.videoUrl;
        String errorMessage = StringUtils.concat(what, "show error: ");
        Object lock = SdkBroadcasts.LOCK;
        Intent intent = new Intent("com.fenreria.sdk.core.action_videoad_show_error");
        // advertData must be non-null here, since getSessionId is called on it directly.
        intent.putExtra("com.fenreria.sdk.core.extra_sid", advert.getSessionId());
        intent.putExtra("com.fenreria.sdk.core.extra_url", url);
        intent.putExtra("com.fenreria.sdk.core.extra_error_code", 5004);
        intent.putExtra("com.fenreria.sdk.core.extra_error_msg", errorMessage);
        applicationContext.sendBroadcast(intent);
        return false;

    }


}
