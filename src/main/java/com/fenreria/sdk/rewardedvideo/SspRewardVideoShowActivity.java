package com.fenreria.sdk.rewardedvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.adapter.MultiRoleHandler;
import app.listeners.AdLoader;
import app.listeners.BackgroundTask;
import app.listeners.CloseClickListener;
import app.listeners.DispatchRunnable;
import app.listeners.ProgressUpdater;
import app.listeners.RewardTimerState;
import app.listeners.SeekCompleteListener;
import app.listeners.SharedResources;
import app.listeners.VideoCompletionListener;
import app.listeners.VideoErrorListener;
import app.listeners.VideoInfoListener;
import app.listeners.VideoSizeListener;
import app.offline.Logger;
import app.support.StatReporter;

import com.fenreria.sdk.AdvertData;
import com.fenreria.sdk.AdvertStat;
import com.fenreria.sdk.RewardVideoFinishEvent;
import com.fenreria.sdk.StatEvent;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.internal.ads.AdQueueHolder;
import com.google.android.gms.internal.measurement.BridgePermissions;

import java.util.HashMap;

import queue.AdQueueManager;

import vn.galsario.gartetec.R;

/**
 * The in-house rewarded video's show screen. show() starts it with a loaded ad (AdvertStat); the
 * player's listeners (app.listeners Video*Listener, SeekCompleteListener) and the reward countdown
 * (B_3, RewardCountdownTimer) drive its views: the cover (x) until the video renders, the buffering
 * sign (z), the countdown text (s), the early close button (t, after CLOSE_DELAY_MS; it asks
 * first, CloseClickListener), the progress bar (y, ProgressUpdater) and the close button (v) once
 * the reward is earned (F) or the show ended (c()). Closing the screen after the reward tells the
 * listener given to show(); the play-begin and finish stats are reported.
 */
public class SspRewardVideoShowActivity extends Activity implements View.OnClickListener,
        MediaPlayer.OnPreparedListener, TextureView.SurfaceTextureListener {
    public static final String EXTRA_AD = "com.fenreria.sdk.rewardedvideo.extra_ad";
    public static final String EXTRA_PLACE = "com.fenreria.sdk.rewardedvideo.extra_place";
    public static final String EXTRA_TOKEN = "com.fenreria.sdk.rewardedvideo.extra_token";
    /** MultiRoleHandler's kind for the screen's player holder (delegate: this screen). */
    public static final int PLAYER_KIND = 7;
    public static final long CLOSE_DELAY_MS = 3000L;
    public static final long START_TIMEOUT_MS = 10000L;
    public static final long PROGRESS_INTERVAL_MS = 500L;

    /** Read by the listeners before they act; it holds nothing. */
    public static int c0;

    /** The reward listeners of the shows that show() started, by their token. */
    static final HashMap<String, OnUserEarnedRewardListener> rewardListeners = new HashMap<>();
    private static int lastToken;

    /** The ad shown (an AdvertStat). */
    public AdvertData advertData;
    public boolean destroyed;
    /** The cover's picture and its loading sign (ImageResultHandler fills them for a picture). */
    public View loadingView;
    public ImageView imageView;

    public VideoTextureView n;
    public MediaPlayer q;
    public ProgressBar y;
    /** Ad label, countdown text, early close, "could not be played" text, close button. */
    public View r;
    public TextView s;
    public View t;
    public View u;
    public View v;
    /** The video's box, the cover over it until the video renders, the buffering sign. */
    public View w;
    public View x;
    public View z;

    /** The reward countdown, made when the video first renders. */
    public RewardTimerState B_3;
    /** Stopped by VideoErrorListener on a player error; this screen starts none. */
    public BridgePermissions A_3;
    /** Seconds to watch for the reward. */
    public int N;
    /** The place (the queue's name) and the video's address. */
    public String S;
    public String K;
    /** When the video first rendered. */
    public long T;
    /** Position kept while paused, position at the last countdown tick. */
    public int C;
    public int D;
    /** E completed, F reward earned, G rendered, H paused, I ended (c() ran), Q play-begin reported. */
    public boolean E;
    public boolean F;
    public boolean G;
    public boolean H;
    public boolean I;
    public boolean Q;
    /**
     * A replay of an ad whose reward was given (other countdown text, no play-begin stat); this
     * program shows each ad once.
     */
    public boolean J;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MultiRoleHandler playerHolder;
    private String token;
    private boolean prepared;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (q != null && G && !E && !I) {
                int duration = q.getDuration();
                if (duration > 0) {
                    handler.post(new ProgressUpdater(playerHolder, q.getCurrentPosition(), duration));
                }
            }
            if (!I && !destroyed) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    /**
     * Shows the video that the loader's load made ready (the queue's next loaded ad); the listener
     * hears the reward when the screen closes after it was earned. False while the loader's load
     * runs or when no ad is loaded.
     */
    public static boolean show(Activity activity, AdLoader loader, OnUserEarnedRewardListener listener) {
        AdQueueManager queue = ((AdQueueHolder) SharedResources.handler.delegate).getQueueManager();
        AdvertData ad = loader.loadState.running ? null : queue.takeLoaded();
        if (ad == null) {
            return false;
        }
        String token = String.valueOf(++lastToken);
        rewardListeners.put(token, listener);
        Intent intent = new Intent(activity, SspRewardVideoShowActivity.class);
        intent.putExtra(EXTRA_AD, ad);
        intent.putExtra(EXTRA_PLACE, queue.queueName);
        intent.putExtra(EXTRA_TOKEN, token);
        activity.startActivity(intent);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_reward_video);
        n = findViewById(R.id.sdk_reward_video);
        w = findViewById(R.id.sdk_reward_video_box);
        x = findViewById(R.id.sdk_reward_cover);
        imageView = findViewById(R.id.sdk_reward_image);
        loadingView = findViewById(R.id.sdk_reward_loading);
        z = findViewById(R.id.sdk_reward_buffering);
        r = findViewById(R.id.sdk_reward_label);
        s = findViewById(R.id.sdk_reward_countdown);
        t = findViewById(R.id.sdk_reward_skip);
        u = findViewById(R.id.sdk_reward_error);
        v = findViewById(R.id.sdk_reward_close);
        y = findViewById(R.id.sdk_reward_progress);

        Intent intent = getIntent();
        advertData = intent.getParcelableExtra(EXTRA_AD);
        S = intent.getStringExtra(EXTRA_PLACE);
        token = intent.getStringExtra(EXTRA_TOKEN);
        AdvertStat.Video video = advertData instanceof AdvertStat ? ((AdvertStat) advertData).video : null;
        if (video == null || TextUtils.isEmpty(video.url)) {
            finish();
            return;
        }
        K = video.url;
        N = video.duration;
        playerHolder = new MultiRoleHandler(this, PLAYER_KIND);
        t.setOnClickListener(this);
        n.setSurfaceTextureListener(this);

        q = new MediaPlayer();
        q.setOnPreparedListener(this);
        q.setOnCompletionListener(new VideoCompletionListener(this));
        q.setOnErrorListener(new VideoErrorListener(this));
        q.setOnInfoListener(new VideoInfoListener(this));
        q.setOnVideoSizeChangedListener(new VideoSizeListener(this));
        q.setOnSeekCompleteListener(new SeekCompleteListener(this));
        handler.postDelayed(new DispatchRunnable(playerHolder, 0), CLOSE_DELAY_MS);
        handler.postDelayed(new BackgroundTask(this, 0), START_TIMEOUT_MS);
        try {
            q.setDataSource(K);
            q.prepareAsync();
        } catch (Exception e) {
            Log.e("SspRewardVideoShowActivity", "play error: " + e);
            c();
        }
    }

    /** The player is ready: the reward takes the ad's seconds (else the video's); it plays unless paused. */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
        if (N <= 0) {
            N = Math.max(1, (mediaPlayer.getDuration() + 999) / 1000);
        }
        if (!H) {
            mediaPlayer.start();
        }
        handler.post(progressTick);
    }

    /**
     * The show's end (the video completed or failed, or never started): the countdown stops, the
     * close button comes. A video played to its end earns the reward, even when its countdown had
     * a tick left.
     */
    public void c() {
        if (I || destroyed) {
            return;
        }
        I = true;
        handler.removeCallbacks(progressTick);
        if (B_3 != null) {
            B_3.pause();
        }
        if (E && G && q != null) {
            try {
                int duration = q.getDuration();
                F = F || duration > 0 && q.getCurrentPosition() >= duration - 1000;
            } catch (IllegalStateException e) {
                // The player failed: its end earns nothing.
            }
        }
        z.setVisibility(View.GONE);
        s.setVisibility(View.GONE);
        t.setVisibility(View.GONE);
        if (!G) {
            u.setVisibility(View.VISIBLE);
        }
        v.setVisibility(View.VISIBLE);
        v.setOnClickListener(this);
    }

    /** A show event of the screen (video_play_begin, video_play_finish). */
    public void a(String event) {
        Logger.log("SspRewardVideoShowActivity", event + ", sid=" + advertData.getSessionId());
    }

    @Override
    public void onClick(View view) {
        if (view == v) {
            finish();
        } else if (view == t) {
            confirmClose();
        }
    }

    /** Asks before closing while the reward is not earned (its Close button: CloseClickListener). */
    private void confirmClose() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.sdk_reward_close_message)
                .setPositiveButton(R.string.sdk_close, null)
                .setNegativeButton(R.string.sdk_reward_keep_watching, null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new CloseClickListener(this, dialog));
    }

    @Override
    public void onBackPressed() {
        if (I || F) {
            finish();
        } else {
            confirmClose();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        H = true;
        if (q != null && G && !E && !I && q.isPlaying()) {
            C = q.getCurrentPosition();
            q.pause();
        }
        if (B_3 != null) {
            B_3.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!H) {
            return;
        }
        H = false;
        if (q == null || E || I) {
            return;
        }
        if (G) {
            q.seekTo(C);
        } else if (prepared) {
            q.start();
        }
        if (B_3 != null) {
            B_3.start();
        }
    }

    /** Closing: the finish stat when the video played, and the reward to the show's listener once earned. */
    @Override
    public void finish() {
        if (!isFinishing() && q != null && G) {
            int position = D;
            try {
                position = E ? q.getDuration() : q.getCurrentPosition();
            } catch (IllegalStateException e) {
                // The player failed; the last countdown tick's position stands.
            }
            StatReporter.report(new StatEvent[]{new RewardVideoFinishEvent(position / 1000,
                    advertData.getCreativeId(), S, advertData.getSessionId())});
        }
        OnUserEarnedRewardListener listener = rewardListeners.remove(token);
        if (F && listener != null) {
            listener.onUserEarnedReward(null);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (B_3 != null) {
            B_3.pause();
        }
        if (q != null) {
            q.release();
            q = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (q != null) {
            q.setSurface(new Surface(surfaceTexture));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (q != null) {
            q.setSurface(null);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
