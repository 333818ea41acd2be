/*
 * Plays one rewarded video ad full screen and decides whether the reward is earned. show() takes a
 * loaded ad from the queue, stores the reward listener under a new token, and starts this screen
 * with ad, place and token as extras. onCreate reads these back, builds the MediaPlayer with its
 * listeners, starts async preparation and posts two delayed tasks on the main-thread handler. From
 * then on the flags prepared, rendered, paused, completed and ended gate every callback. endShow()
 * fixes the end state once, and finish() reports the stat and hands out the reward through the
 * token's listener.
 */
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
 * (rewardTimer, RewardCountdownTimer) drive its views: the cover until the video renders, the
 * buffering sign, the countdown text, the early close button (skipButton, after CLOSE_DELAY_MS; it
 * asks first, CloseClickListener), the progress bar (ProgressUpdater) and the close button once the
 * reward is earned (rewardEarned) or the show ended (endShow()). Closing the screen after the reward tells the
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
    /**
     * The counter behind the tokens; each show increments it first, so tokens run "1", "2", ...
     * within one process.
     */
    private static int lastToken;

    /** The ad shown (an AdvertStat). */
    public AdvertData advertData;
    public boolean destroyed;
    /** The cover's picture and its loading sign (ImageResultHandler fills them for a picture). */
    public View loadingView;
    public ImageView imageView;

    public VideoTextureView videoView;
    public MediaPlayer player;
    public ProgressBar progressBar;
    /** Ad label, countdown text, early close, "could not be played" text, close button. */
    public View adLabel;
    public TextView countdownText;
    public View skipButton;
    public View errorText;
    public View closeButton;
    /** The video's box, the cover over it until the video renders, the buffering sign. */
    public View videoBox;
    public View coverView;
    public View bufferingView;

    /** The reward countdown, made when the video first renders. */
    public RewardTimerState rewardTimer;
    /** Stopped by VideoErrorListener on a player error; this screen starts none. */
    public BridgePermissions errorTracker;
    /** Seconds to watch for the reward. */
    public int rewardSeconds;
    /** The place (the queue's name) and the video's address. */
    public String place;
    public String videoUrl;
    /** When the video first rendered. */
    public long renderTime;
    /** Position kept while paused, position at the last countdown tick. */
    public int pausedPosition;
    public int tickPosition;
    /** Completed, reward earned, rendered, paused, ended (endShow() ran), play-begin reported. */
    public boolean completed;
    public boolean rewardEarned;
    public boolean rendered;
    public boolean paused;
    public boolean ended;
    public boolean playBeginReported;
    /**
     * A replay of an ad whose reward was given (other countdown text, no play-begin stat); this
     * program shows each ad once.
     */
    public boolean replay;

    /**
     * All delayed work runs on the main looper, so view and flag updates need no locking;
     * onDestroy clears everything this handler holds.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MultiRoleHandler playerHolder;
    /**
     * The key of this show's listener in rewardListeners; finish() removes that entry.
     */
    private String token;
    /**
     * True once onPrepared has run; onResume may call start() only after preparation, because
     * MediaPlayer.start() before it is an illegal state.
     */
    private boolean prepared;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            // Progress goes out only while the video plays visibly; getDuration can be zero or
            // negative while the player does not know it, hence the check below.
            if (player != null && rendered && !completed && !ended) {
                int duration = player.getDuration();
                if (duration > 0) {
                    handler.post(new ProgressUpdater(playerHolder, player.getCurrentPosition(), duration));
                }
            }
            // Reschedules itself every PROGRESS_INTERVAL_MS until the show ends or the screen is
            // destroyed; endShow and onDestroy also remove it.
            if (!ended && !destroyed) {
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
        // The shared handler's delegate must be an AdQueueHolder, or this cast throws.
        AdQueueManager queue = ((AdQueueHolder) SharedResources.handler.delegate).getQueueManager();
        // While the loader's load is running, nothing is taken from the queue and show() returns
        // false.
        AdvertData ad = loader.loadState.running ? null : queue.takeLoaded();
        if (ad == null) {
            return false;
        }
        // Pre-increment, so the first show gets token "1". The listener is kept in a static map,
        // since the Intent carries only the token, and the new screen finds the listener again by
        // it.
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
        videoView = findViewById(R.id.sdk_reward_video);
        videoBox = findViewById(R.id.sdk_reward_video_box);
        coverView = findViewById(R.id.sdk_reward_cover);
        imageView = findViewById(R.id.sdk_reward_image);
        loadingView = findViewById(R.id.sdk_reward_loading);
        bufferingView = findViewById(R.id.sdk_reward_buffering);
        adLabel = findViewById(R.id.sdk_reward_label);
        countdownText = findViewById(R.id.sdk_reward_countdown);
        skipButton = findViewById(R.id.sdk_reward_skip);
        errorText = findViewById(R.id.sdk_reward_error);
        closeButton = findViewById(R.id.sdk_reward_close);
        progressBar = findViewById(R.id.sdk_reward_progress);

        Intent intent = getIntent();
        advertData = intent.getParcelableExtra(EXTRA_AD);
        place = intent.getStringExtra(EXTRA_PLACE);
        token = intent.getStringExtra(EXTRA_TOKEN);
        // Only an AdvertStat with a video URL can be shown. Anything else finishes before any
        // player exists, so finish() reports nothing and only drops the token's listener.
        AdvertStat.Video video = advertData instanceof AdvertStat ? ((AdvertStat) advertData).video : null;
        if (video == null || TextUtils.isEmpty(video.url)) {
            finish();
            return;
        }
        videoUrl = video.url;
        // The ad's own duration sets the reward time; a value of 0 or less lets onPrepared take it
        // from the video.
        rewardSeconds = video.duration;
        playerHolder = new MultiRoleHandler(this, PLAYER_KIND);
        skipButton.setOnClickListener(this);
        videoView.setSurfaceTextureListener(this);

        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(new VideoCompletionListener(this));
        player.setOnErrorListener(new VideoErrorListener(this));
        player.setOnInfoListener(new VideoInfoListener(this));
        player.setOnVideoSizeChangedListener(new VideoSizeListener(this));
        player.setOnSeekCompleteListener(new SeekCompleteListener(this));
        // Both timed tasks go through the handler, so onDestroy's removeCallbacksAndMessages
        // cancels them if the screen closes first.
        handler.postDelayed(new DispatchRunnable(playerHolder, 0), CLOSE_DELAY_MS);
        handler.postDelayed(new BackgroundTask(this, 0), START_TIMEOUT_MS);
        // prepareAsync keeps preparation off the main thread. A bad source or state throws here
        // and ends the show, and since nothing rendered, the error text shows with the close
        // button.
        try {
            player.setDataSource(videoUrl);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e("SspRewardVideoShowActivity", "play error: " + e);
            endShow();
        }
    }

    /** The player is ready: the reward takes the ad's seconds (else the video's); it plays unless paused. */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
        // Rounds up to whole seconds, at least 1: a 15,200 ms video with no ad duration gives
        // (15200 + 999) / 1000 = 16 seconds.
        if (rewardSeconds <= 0) {
            rewardSeconds = Math.max(1, (mediaPlayer.getDuration() + 999) / 1000);
        }
        // If the screen went to the background before preparation finished, the start waits for
        // onResume, which starts a prepared player that has not rendered.
        if (!paused) {
            mediaPlayer.start();
        }
        handler.post(progressTick);
    }

    /**
     * The show's end (the video completed or failed, or never started): the countdown stops, the
     * close button comes. A video played to its end earns the reward, even when its countdown had
     * a tick left.
     */
    public void endShow() {
        if (ended || destroyed) {
            return;
        }
        ended = true;
        handler.removeCallbacks(progressTick);
        if (rewardTimer != null) {
            rewardTimer.pause();
        }
        // Only a completed, rendered video can earn here, with 1,000 ms of slack: a final position
        // of 29,400 ms in a 30,000 ms video earns, since 29,400 >= 29,000.
        if (completed && rendered && player != null) {
            try {
                int duration = player.getDuration();
                // An already earned reward stays earned; the player's calls throw
                // IllegalStateException once it is in an error state.
                rewardEarned = rewardEarned || duration > 0 && player.getCurrentPosition() >= duration - 1000;
            } catch (IllegalStateException e) {
                // The player failed: its end earns nothing.
            }
        }
        bufferingView.setVisibility(View.GONE);
        countdownText.setVisibility(View.GONE);
        skipButton.setVisibility(View.GONE);
        // The error text shows only when no frame was ever rendered; a video that played in part
        // ends with just the close button.
        if (!rendered) {
            errorText.setVisibility(View.VISIBLE);
        }
        closeButton.setVisibility(View.VISIBLE);
        // onClick tells this button from the skip button by identity: the close button finishes at
        // once.
        closeButton.setOnClickListener(this);
    }

    /** A show event of the screen (video_play_begin, video_play_finish). */
    public void logEvent(String event) {
        // advertData is dereferenced here, so this must not be called before onCreate has read the
        // ad.
        Logger.log("SspRewardVideoShowActivity", event + ", sid=" + advertData.getSessionId());
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            finish();
        } else if (view == skipButton) {
            confirmClose();
        }
    }

    /** Asks before closing while the reward is not earned (its Close button: CloseClickListener). */
    private void confirmClose() {
        // Both buttons get null listeners at first. getButton returns null until show() has run,
        // so the positive button's listener is replaced only afterwards, letting
        // CloseClickListener decide whether the dialog closes.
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
        // Back closes at once only when nothing can be lost, that is when the show has ended or
        // the reward is earned; otherwise it asks like the skip button.
        if (ended || rewardEarned) {
            finish();
        } else {
            confirmClose();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // paused is set even when nothing plays, so onResume knows to resume and onPrepared knows
        // not to start.
        paused = true;
        // Only a playing video is paused and its position saved; onResume seeks back to
        // pausedPosition.
        if (player != null && rendered && !completed && !ended && player.isPlaying()) {
            pausedPosition = player.getCurrentPosition();
            player.pause();
        }
        if (rewardTimer != null) {
            rewardTimer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after onCreate finds paused false and returns, so only a resume after
        // a pause restarts anything.
        if (!paused) {
            return;
        }
        paused = false;
        if (player == null || completed || ended) {
            return;
        }
        if (rendered) {
            // A rendered video is only seeked here, not started; a prepared video that never
            // rendered is started directly.
            player.seekTo(pausedPosition);
        } else if (prepared) {
            player.start();
        }
        if (rewardTimer != null) {
            rewardTimer.start();
        }
    }

    /** Closing: the finish stat when the video played, and the reward to the show's listener once earned. */
    @Override
    public void finish() {
        // isFinishing stops a second finish() call from reporting the stat twice; the stat needs a
        // video that rendered.
        if (!isFinishing() && player != null && rendered) {
            int position = tickPosition;
            try {
                // A completed video reports its full duration, so 30,000 ms gives 30 seconds;
                // otherwise the current position counts, or tickPosition if the player throws.
                position = completed ? player.getDuration() : player.getCurrentPosition();
            } catch (IllegalStateException e) {
                // The player failed; the last countdown tick's position stands.
            }
            StatReporter.report(new StatEvent[]{new RewardVideoFinishEvent(position / 1000,
                    advertData.getCreativeId(), place, advertData.getSessionId())});
        }
        // The listener is removed on every finish, earned or not, so the static map keeps no
        // listeners of closed shows.
        OnUserEarnedRewardListener listener = rewardListeners.remove(token);
        if (rewardEarned && listener != null) {
            // Called with a null reward item, so the listener must accept null.
            listener.onUserEarnedReward(null);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Removes the progress loop and both timed tasks before the player is released, so none of
        // them touches a released player.
        handler.removeCallbacksAndMessages(null);
        if (rewardTimer != null) {
            rewardTimer.pause();
        }
        if (player != null) {
            player.release();
            // Set to null after release, so the surface callbacks and the other null checks skip
            // the player.
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (player != null) {
            // The surface may arrive before or after preparation; setting it here covers both
            // orders.
            player.setSurface(new Surface(surfaceTexture));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (player != null) {
            player.setSurface(null);
        }
        // Returning true lets the TextureView release the SurfaceTexture itself once the player
        // has let go of it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
