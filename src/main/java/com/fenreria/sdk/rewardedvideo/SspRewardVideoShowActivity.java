package com.fenreria.sdk.rewardedvideo;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.fenreria.sdk.AdvertData;

/**
 * The in-house rewarded video's show screen: the ad being shown, its views, and whether the
 * screen is gone.
 */
public class SspRewardVideoShowActivity extends Activity {
    public AdvertData advertData;
    public boolean destroyed;
    public View loadingView;
    public ImageView imageView;
    /** The view that shows once the video is under way. */
    public View t;
    /** The video's player, once it is prepared. */
    public MediaPlayer q;
    /** Whether the video has been started, and whether it has ended. */
    public boolean I;
    public boolean E;

    /** Starts the video (BackgroundTask 0 calls it when it has not started). */
    public void c() {
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
