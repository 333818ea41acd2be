/*
 * Drives the game's main menu screen. On creation it binds the menu buttons, restores the sound
 * setting and ruby count from shared preferences, records screen size and app version into
 * GameState and preferences, may show an update or daily push dialog, and starts the ad consent
 * request. Every button routes through onClick, which opens another screen, shows a dialog,
 * toggles sound or launches the game. GameState static fields are the state shared with the rest
 * of the game. The refreshOnResume flag links the info and user-info clicks to a delayed MenuTask
 * run in onResume, and onResponse updates the ruby total from a JSON reply.
 */
package vn.galsario.gartetec;

import app.gartetec.ui.BaseActivity;
import app.gartetec.ui.DismissClickListener;
import app.gartetec.ui.MenuClickListener;
import app.gartetec.ui.MenuTask;

import app.adapter.MultiRoleHandler;

import app.listeners.MultiCallback;

import app.constants.ConstantResolver;

import app.ads.AdsManager;
import app.ads.AppHolder;
import app.ads.InitCallback;

import app.report.ResponseCallback;

import app.util.AppUtils;
import app.util.AnalyticsUtils;

import threading.SignalLatch;

import app.holder.AdHolder;

import app.util2.AdLoadTask;
import app.util2.AdSdkCore;
import com.google.android.ump.ConsentInformation;
import app.util2.TaskExecutor;

import app.constants.AppConstants;
import app.constants.PrefKeys;

import core.GameState;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.ResponseHandler;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for all six buttons and as the ResponseCallback whose onResponse
 * receives replies.
 */
public class MainMenu extends BaseActivity implements View.OnClickListener, ResponseCallback {
    public ImageView playButton;
    public ImageView priroRaButton;
    public MediaPlayer bgMusic;
    public ImageView soundButton;
    public ImageView infoButton;
    public ImageView feedbackButton;
    public TextView rubyText;
    public Context appContext;
    /**
     * Background of priroRaButton, cast to AnimationDrawable in onCreate; it is started only while
     * GameState.showPriroRaAnimation is true, and stopped when that button opens its screen.
     */
    public AnimationDrawable priroRaAnimation;
    public ImageView userInfoButton;
    /**
     * Set by the first back press; while true, the next back press finishes the activity and exits
     * the process.
     */
    public boolean exitPending = false;
    /**
     * One-shot flag set by the info and user-info clicks; onResume clears it and posts a MenuTask
     * 1300 ms later.
     */
    public boolean refreshOnResume = false;
    /**
     * Used only as a receiver before the static ConstantResolver.decode calls in onClick and
     * onCreate.
     */
    public final ConstantResolver stringDecoder = new ConstantResolver(12);

    /**
     * Two-press exit: the first press only arms exitPending, shows a short toast and posts a
     * MenuTask to run 2000 ms later on a Handler bound to the current looper. A second press while
     * armed runs the default back handling, finishes, then ends the process with status 0.
     */
    @Override
    public final void onBackPressed() {
        if (this.exitPending) {
            super.onBackPressed();
            this.finish();
            System.exit(0);
        } else {
            this.exitPending = true;
            Toast.makeText(this, "Nh\u1EA5n 'back' l\u1EA7n n\u1EEFa \u0111\u1EC3 tho\u00E1t.", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new MenuTask(this, 0), 2000L);
        }
    }

    /**
     * Only successful replies of type 1 are read; the bytes are decoded with the platform default
     * charset and parsed as JSON. A missing key or malformed text raises JSONException, which is
     * printed and leaves GameState.ruby unchanged.
     */
    @Override
    public final void onResponse(boolean ok, int type, byte[] data, String[] extras) {
        if (ok && type == 1) {
            try {
                String jsonString = new String(data);

                JSONObject json = new JSONObject(jsonString);
                String status = json.getString("result");
                // The result is trimmed and upper-cased before comparing, so {"result":" ok
                // ","ruby":"25"} matches and sets GameState.ruby to 25.
                if (status != null && status.trim().toUpperCase().equals("OK")) {
                    String rubies = json.getString("ruby");
                    GameState.ruby = Integer.valueOf(rubies);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dispatches on the clicked view's id; each branch returns, and an unknown id does nothing.
     * Branches that leave the screen grey their button with a translucent colour filter, which
     * onResume clears when the menu comes back.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnUserInfo:
                this.userInfoButton.setClickable(true);
                this.userInfoButton.setColorFilter(0x70303030);
                this.refreshOnResume = true;
                Intent intentUser = new Intent(this.appContext, (Class<?>) UserInfo.class);
                ConstantResolver resolver = this.stringDecoder;
                byte[] keyBytes = AppConstants.extraKey;
                // getClass() has no effect beyond throwing NullPointerException if the resolver
                // field were null; the decoded key names the int extra passed to UserInfo.
                resolver.getClass();
                String key = ConstantResolver.decode(keyBytes);
                intentUser.putExtra(key, 0);
                this.startActivity(intentUser);
                return;

            case R.id.btnInfo:
                this.infoButton.setClickable(true);
                this.infoButton.setColorFilter(0x70303030);
                this.refreshOnResume = true;
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                if (currentYear < 2023) {
                    currentYear = 2023;
                }
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
                dialogBuilder.setIcon(R.drawable.glass);
                dialogBuilder.setTitle("Th\u00F4ng tin");
                dialogBuilder.setMessage("B\u1EAET CH\u1EEE\nVersion: " + AppUtils.getVersionName(this.appContext) +
                        "\nEmail: support@acmegames.example\n(C)2014-" + currentYear + " Acme Games");
                dialogBuilder.setCancelable(false);

                dialogBuilder.setPositiveButton(R.string.message_text2, new MenuClickListener(this, 0));

                String negativeText;
                // The cast relies on onCreate having set the handler's delegate to the AdsManager.
                // The negative button becomes the consent settings entry when privacy options are
                // required; otherwise it carries the plain message text. MenuClickListener indexes
                // 0 and 1 tell the two buttons apart.
                if (((AdsManager) AppHolder.adsHandler.delegate).isPrivacyOptionsRequired()) {
                    negativeText = getResources().getString(R.string.google_consent_button);
                } else {
                    negativeText = getResources().getString(R.string.message_text);
                }
                dialogBuilder.setNegativeButton(negativeText, new MenuClickListener(this, 1));
                dialogBuilder.show();
                return;

            case R.id.btnFeedback:
                this.feedbackButton.setClickable(true);
                this.feedbackButton.setColorFilter(0x70303030);
                // SENDTO with a bare mailto: URI limits the chooser to email apps; the recipient
                // and subject travel as extras.
                Intent emailIntent = new Intent("android.intent.action.SENDTO");
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"support@acmegames.example"});
                emailIntent.putExtra("android.intent.extra.SUBJECT", "G\u00F3p \u00FD B\u1EAFt Ch\u1EEF Android");
                startActivity(Intent.createChooser(emailIntent, "G\u1EEDi email g\u00F3p \u00FD..."));
                return;

            case R.id.btnPriroRa:
                if (GameState.soundEnabled)
                    this.bgMusic.start();
                // This screen needs a network connection; without one only a toast is shown and
                // the button stays enabled. On success, the GameState animation flag is cleared so
                // later menus do not restart the animation, and this activity finishes.
                if (AppUtils.isNetworkAvailable(this.appContext)) {
                    GameState.showPriroRaAnimation = false;
                    if (this.priroRaAnimation != null) {
                        this.priroRaAnimation.stop();
                    }
                    this.priroRaButton.setClickable(false);
                    this.priroRaButton.setColorFilter(0x70303030);
                    this.startActivity(new Intent(this.appContext, PriroRa.class));
                    this.finish();
                } else {
                    Toast.makeText(this.appContext, R.string.network_error, Toast.LENGTH_LONG).show();
                }
                return;


            case R.id.btnSound:
                // Flips the global flag, then persists it with a synchronous commit so onCreate
                // restores it on the next launch.
                GameState.soundEnabled = !GameState.soundEnabled;
                SharedPreferences prefs = this.appContext.getSharedPreferences(PrefKeys.PREFS_NAME, 0);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(PrefKeys.SOUND_KEY, GameState.soundEnabled);
                editor.commit();
                // Pausing is guarded by isPlaying, so music that is not playing is left alone.
                if (GameState.soundEnabled)
                    this.bgMusic.start();
                else if (this.bgMusic.isPlaying())
                    this.bgMusic.pause();

                if (GameState.soundEnabled)
                    this.soundButton.setImageResource(R.drawable.ona_icon_speaker);
                else
                    this.soundButton.setImageResource(R.drawable.ona_icon_speaker_off);
                return;

            case R.id.btnPlay:
                // Play disables and greys its button first so repeated taps are ignored. Ads are
                // muted to match the sound setting, and any Exception or Error from that call is
                // swallowed so the game still starts.
                this.playButton.setClickable(false);
                this.playButton.setColorFilter(0x70303030);
                if (GameState.soundEnabled)
                    this.bgMusic.start();
                try {
                    if (GameState.soundEnabled) {
                        MobileAds.setAppMuted(false);
                    } else {
                        MobileAds.setAppMuted(true);
                    }
                } catch (Exception | Error e) {}
                // Being offline only warns; the game starts either way.
                if (!AppUtils.isNetworkAvailable(this.appContext)) {
                    Toast.makeText(this.appContext, R.string.offline_warning, Toast.LENGTH_LONG).show();
                }
                this.startActivity(new Intent(this.appContext, MainPlaying.class));
                this.finish();
                return;

            default:
                return;
        }
    }

    /**
     * Setup order matters: the layout must be set before findViewById, and every button field is
     * assigned here because onResume dereferences them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main_menu);
        this.appContext = this.getApplicationContext();
        // MediaPlayer.create returns null if the resource cannot be prepared, which onDestroy
        // checks before release.
        this.bgMusic = MediaPlayer.create(this, R.raw.tune);
        AnalyticsUtils.trackContentSelection(this, "B\u1EAFt Ch\u1EEF - MainMenu");
        this.playButton = this.findViewById(R.id.btnPlay);
        this.playButton.setClickable(true);
        this.playButton.setColorFilter(null);
        this.priroRaButton = this.findViewById(R.id.btnPriroRa);
        this.priroRaButton.setBackgroundResource(R.drawable.animation);
        // The drawable is read back from the background just set, so the cast applies to the
        // animation resource assigned above.
        this.priroRaAnimation = (AnimationDrawable) this.priroRaButton.getBackground();
        this.priroRaButton.setClickable(true);
        this.priroRaButton.setColorFilter(null);
        this.infoButton = this.findViewById(R.id.btnInfo);
        this.infoButton.setClickable(true);
        this.infoButton.setColorFilter(null);
        this.feedbackButton = this.findViewById(R.id.btnFeedback);
        this.feedbackButton.setClickable(true);
        this.feedbackButton.setColorFilter(null);
        this.rubyText = this.findViewById(R.id.textRuby);
        this.soundButton = this.findViewById(R.id.btnSound);
        this.userInfoButton = this.findViewById(R.id.btnUserInfo);
        this.playButton.setOnClickListener(this);
        this.priroRaButton.setOnClickListener(this);
        this.soundButton.setOnClickListener(this);
        this.infoButton.setOnClickListener(this);
        this.feedbackButton.setOnClickListener(this);
        this.userInfoButton.setOnClickListener(this);
        if (GameState.showPriroRaAnimation) {
            this.priroRaAnimation.start();
        }
        SharedPreferences prefs = this.appContext.getSharedPreferences(PrefKeys.PREFS_NAME, 0);
        // Sound defaults to on when no value has been stored.
        GameState.soundEnabled = prefs.getBoolean(PrefKeys.SOUND_KEY, true);
        if (GameState.soundEnabled) {
            this.soundButton.setImageResource(R.drawable.ona_icon_speaker);
        } else {
            this.soundButton.setImageResource(R.drawable.ona_icon_speaker_off);
        }
        // The ruby total from AppUtils fills the label and is also passed to
        // AppUtils.updateRubyDisplay.
        this.rubyText.setText(String.valueOf(AppUtils.getRuby(this.appContext)));
        this.rubyText.setTextColor(Color.parseColor("#0000FF"));
        this.rubyText.setShadowLayer(1f, 1f, 1f, Color.WHITE);
        AppUtils.updateRubyDisplay(this, String.valueOf(AppUtils.getRuby(this.appContext)));
        // Width and height are stored in GameState as raw pixels of the default display.
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        GameState.screenWidth = metrics.widthPixels;
        DisplayMetrics metrics_ = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics_);
        GameState.screenHeight = metrics_.heightPixels;
        // appVersion stays empty if the package lookup fails; any non-blank
        // GameState.latestVersion then differs from it, and the update dialog appears.
        String appVersion = "";
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            appVersion = pInfo.versionName;
            SharedPreferences.Editor editor = this.getSharedPreferences(PrefKeys.PREFS_NAME, 0).edit();
            editor.putString("version_game", appVersion);
            editor.commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The update dialog takes precedence, and the push branch runs only when no differing
        // version is announced. With no server text, the message comes from the decoded constant
        // and is cached in GameState.updateMessage.
        if ((GameState.latestVersion != null && GameState.latestVersion.trim().length() != 0)
                && !appVersion.equals((GameState.latestVersion))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
            builder.setTitle("L\u1EDDi nh\u1EAFn");
            if (GameState.updateMessage != null && GameState.updateMessage.trim().length() != 0)
                builder.setMessage((GameState.updateMessage));
            else {
                ConstantResolver resolver = this.stringDecoder;
                byte[] messageBytes = AppConstants.UPDATE_MESSAGE;
                resolver.getClass();
                String message = ConstantResolver.decode(messageBytes);
                GameState.updateMessage = message;
                builder.setMessage((GameState.updateMessage));
            }

            builder.setIcon(R.drawable.triangle);
            builder.setPositiveButton("C\u1EADp nh\u1EADt", new MenuClickListener(this, 2));

            // With forceUpdate, the negative button becomes the action handled by
            // MenuClickListener index 3; otherwise it only dismisses through DismissClickListener.
            if (!GameState.forceUpdate) {
                builder.setNegativeButton("B\u1ECF qua", new DismissClickListener(1));
            } else {
                builder.setNegativeButton("Tho\u00E1t", new MenuClickListener(this, 3));
            }
            builder.show();

        } else if (((GameState.pushMessage)).trim().length() > 0) {
            // The push message is cleared after this block whether or not it was shown. The date
            // key limits display to once per day. Calendar.MONTH is zero-based and a separator
            // keeps month and day apart, so 15 March gives "2-15".
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String currentDate = "" + calendar.get(Calendar.MONTH) + "-" + day;
            String savedDate = AppUtils.getStringPref(this.appContext, "push_date");
            if (savedDate == null || savedDate.length() == 0 || !savedDate.equalsIgnoreCase(currentDate)) {
                // The date is stored as soon as the message is chosen for display, so later
                // launches on the same day skip it.
                AppUtils.setStringPref(this.appContext, "push_date", currentDate);
                AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
                builder.setTitle(R.string.message_text1);

                builder.setMessage(((GameState.pushMessage)));
                builder.setIcon(R.drawable.triangle);
                builder.setPositiveButton(R.string.message_text2, new DismissClickListener(0));
                builder.show();
            }
            (GameState.pushMessage) = "";
        }
        // Request ad consent, then initialize ads once requests are allowed
        MultiRoleHandler adsHandler = AppHolder.adsHandler;
        // AdsManager is a process-wide instance created on the first menu launch and reused
        // afterwards; the handler's delegate is pointed at it on every launch.
        if (AdsManager.instance == null) {
            adsHandler.getClass();
            AdsManager.instance = new AdsManager(this);
        }
        AdsManager adsDelegate = AdsManager.instance;
        adsHandler.delegate = adsDelegate;

        InitCallback delegateInit = new InitCallback(adsHandler, this);

        adsDelegate.getClass();
        // A ResponseHandler bound to this activity builds the SignalLatch. The AdHolder carries
        // that latch into the MultiRoleHandler assigned to the consent object below.
        ResponseHandler jj = new ResponseHandler(this, 3);
        SignalLatch latch = jj.build();

        AdHolder holder = new AdHolder(10);
        holder.value = latch;
        MultiRoleHandler updatedHandler = new MultiRoleHandler(holder);

        ConsentInformation consentManager = adsDelegate.consentInfo;
        InitCallback mediationCallback = new InitCallback(this, delegateInit);
        MultiCallback initCallback = new MultiCallback(delegateInit, 3);

        // requestPending is set under the consent object's lock, before the request handler is
        // installed and the load task queued, so the flag is already true when the task is handed
        // off.
        synchronized (consentManager.lock) {
            consentManager.requestPending = true;
        }
        consentManager.requestHandler = updatedHandler;

        AdSdkCore sdkCore = consentManager.sdkCore;
        sdkCore.getClass();
        // The load task gets the SDK core, this activity, the latch-bearing handler and both
        // callbacks, and it runs on the SDK core's executor.
        AdLoadTask loadTask = new AdLoadTask(sdkCore, this, updatedHandler, mediationCallback, initCallback);

        TaskExecutor execService = (TaskExecutor) sdkCore.executor;
        execService.execute(loadTask);

        AdsManager delegateObj = (AdsManager) adsHandler.delegate;
        // canRequestAds is read right after the task is handed to the executor. MobileAds is
        // initialised here only if consent already allows ad requests at that point.
        if (delegateObj.consentInfo.canRequestAds()) {
            MobileAds.initialize(this);
        }
    }

    /**
     * Releases the player's native resources; the null check covers a failed MediaPlayer.create.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.bgMusic != null) {
            this.bgMusic.release();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-enables the play and PriroRa buttons and removes the dimming that onClick applied
        // before launching another screen.
        playButton.setClickable(true);
        playButton.setColorFilter(null);
        playButton.setColorFilter(0);

        priroRaButton.setClickable(true);
        priroRaButton.setColorFilter(null);

        userInfoButton.setColorFilter(null);
        infoButton.setColorFilter(null);

        feedbackButton.setColorFilter(null);

        // The flag is cleared before posting, so one info or user-info visit schedules only one
        // MenuTask.
        if (this.refreshOnResume) {
            this.refreshOnResume = false;
            new Handler().postDelayed(new MenuTask(this, 1), 1300L);
        }

    }
}
