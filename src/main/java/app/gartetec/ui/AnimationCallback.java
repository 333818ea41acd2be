package app.gartetec.ui;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import callbacks.TaskCallback;
import codec.ConstantResolver;
import config.AppConstants;
import config.PrefKeys;
import app.ads.DownloadTask;
import game.GameState;
import progress.LevelReporter;
import app.report.HttpTask;
import util.AppUtils;
import vn.galsario.gartetec.MainPlaying;
import vn.galsario.gartetec.Splash;
import vn.galsario.gartetec.GalsaRioLogo;
import vn.galsario.gartetec.Win;
import vn.galsario.gartetec.elements.AnswerGrid;

public final class AnimationCallback
implements Animation.AnimationListener {
    public final KeyEvent.Callback target;
    public final int mode;

    public AnimationCallback(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public final void onAnimationStart(Animation animation) {
        switch (this.mode) {
            case 0: {
                return;
            }
            default: {
                AnswerGrid grid = (AnswerGrid)this.target;
                if (grid.onAnswerFinishListener == null) return;
                if (!grid.check()) {
                    int index;
                    if (GameState.soundOn) {
                        grid.failPlayer.start();
                    }
                    for (index = 0; index < grid.answerItems.size(); ++index) {
                        if (((TextView)grid.answerItems.get(index)).getTextColors().getDefaultColor() == -16711681) continue;
                        ((TextView)grid.answerItems.get(index)).setTextColor(-65536);
                    }
                    return;
                }
                if (!GameState.soundOn) return;
                grid.successPlayer.start();
                return;
            }
        }
    }

    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            default: {
                AnswerGrid grid = (AnswerGrid)this.target;
                if (grid.onAnswerFinishListener == null) return;
                if (!grid.check()) {
                    int index;
                    MainPlaying failedActivity = (MainPlaying)grid.onAnswerFinishListener;
                    Toast toast = Toast.makeText((Context)failedActivity, (int)2131689647, (int)1);
                    toast.setGravity(17, 0, 300);
                    toast.show();
                    for (index = 0; index < grid.answerItems.size(); ++index) {
                        if (((TextView)grid.answerItems.get(index)).getTextColors().getDefaultColor() != -65536) continue;
                        ((TextView)grid.answerItems.get(index)).setTextColor(-16711936);
                    }
                    return;
                }
                MainPlaying activity = (MainPlaying)grid.onAnswerFinishListener;
                activity.answerGrid.setVisibility(8);
                if (AppUtils.isNetworkAvailable(activity.appContext)) {
                    // Reward shrinks as the level grows
                    int rewardLevel = GameState.level;
                    GameState.ruby = (rewardLevel <= 3 ? 13 - rewardLevel : rewardLevel <= 12 ? 10 - (rewardLevel - 1) / 2 : 4) + GameState.ruby;
                    TaskCallback callback = new TaskCallback(9);
                    Context context = activity.appContext;
                    int ruby = GameState.ruby;
                    int currentLevel = GameState.level;
                    if (AppUtils.isNetworkAvailable(context)) {
                        String action = new String(new byte[]{119, 105, 110, 95, 108, 101, 118, 101, 108});
                        StringBuilder builder = new StringBuilder();
                        String timestamp = AppUtils.nextTimestamp(context);
                        String signature = AppUtils.md5(ConstantResolver.appId() + timestamp + ConstantResolver.signatureSalt());
                        builder.append(ConstantResolver.actionKey()).append(ConstantResolver.valueSeparator()).append(action).append(ConstantResolver.paramSeparator()).append(ConstantResolver.appIdKey()).append(ConstantResolver.valueSeparator()).append(ConstantResolver.appId()).append(ConstantResolver.paramSeparator()).append(ConstantResolver.timestampKey()).append(ConstantResolver.valueSeparator())
                         .append(timestamp).append(ConstantResolver.paramSeparator()).append(ConstantResolver.signatureKey()).append(ConstantResolver.valueSeparator()).append(signature).append(ConstantResolver.paramSeparator()).append(ConstantResolver.storedDataKey()).append(ConstantResolver.valueSeparator()).append(AppUtils.loadStoredData(context)).append(ConstantResolver.paramSeparator())
                         .append(ConstantResolver.storedValueKey()).append(ConstantResolver.valueSeparator()).append(AppUtils.getStoredValue(context)).append(ConstantResolver.paramSeparator())
                         .append(new String(ConstantResolver.decodeBytes(AppConstants.rubyKey))).append(ConstantResolver.valueSeparator()).append("" + ruby).append(ConstantResolver.paramSeparator()).append(new String(ConstantResolver.decodeBytes(AppConstants.levelKey))).append(ConstantResolver.valueSeparator()).append("" + currentLevel).append(ConstantResolver.paramSeparator())
                         .append(ConstantResolver.versionKey()).append(ConstantResolver.valueSeparator()).append(AppUtils.getGameVersion(context));
                        String payload = builder.toString();
                        String rawUrl = AppUtils.forceHttpIfLegacy(ConstantResolver.decodeString(AppConstants.apiBase).concat(ConstantResolver.decodeString(AppConstants.levelCompletePath)));
                        String url = GameState.forceHttp ? AppUtils.toHttp(rawUrl) : rawUrl;
                        new HttpTask(callback, url, 1, payload).execute(new String[0]);
                    }
                }
                if (!activity.launched) {
                    activity.launched = true;
                    String[] words = activity.answerChars;
                    if (words != null) {
                        int bonusLevel = GameState.level;
                        int bonus = bonusLevel <= 3 ? 13 - bonusLevel : bonusLevel <= 12 ? 10 - (bonusLevel - 1) / 2 : 4;
                        Win.words = words;
                        Win.bonus = bonus;
                    }
                    int passedLevel = GameState.level;
                    if (passedLevel > 100) {
                        LevelReporter.report(activity.appContext, passedLevel);
                    }
                    new DownloadTask(activity.appContext).execute(new Void[0]);
                    GameState.level++;
                    String levelString = "" + GameState.level;
                    AppUtils.saveLevelData(activity.appContext, levelString);
                    AppUtils.setStoredIndex(activity.appContext, GameState.level);
                    activity.appContext.getSharedPreferences(PrefKeys.prefsName, 0).edit().putString("v4answer_buffer_boought_chars", "").commit();
                    activity.puzzleLetters.clear();
                    activity.puzzleIndices.clear();
                    activity.suggestionSlots.clear();
                    activity.mixedIndices.clear();
                    Intent intent = new Intent(activity.appContext, Win.class);
                    intent.putExtra("user_ruby", GameState.ruby);
                    activity.startActivity(intent);
                    activity.finish();
                }
                grid.boughtIndexes = "";
                grid.boughtPositions = "";
                grid.boughtChars = "";
                grid.boughtVisiblePositions = "";
                grid.getContext().getSharedPreferences(PrefKeys.prefsName, 0).edit().putString("v4index_bought_chars", "").commit();
                grid.getContext().getSharedPreferences(PrefKeys.prefsName, 0).edit().putString("v4position_bought_chars", grid.boughtPositions).commit();
                grid.getContext().getSharedPreferences(PrefKeys.prefsName, 0).edit().putString("v4bought_chars", grid.boughtChars).commit();
                grid.getContext().getSharedPreferences(PrefKeys.prefsName, 0).edit().putString("v4position_visible_bought_chars", grid.boughtVisiblePositions).commit();
                return;
            }
            case 0: {
                ((GalsaRioLogo)this.target).logoImage.setVisibility(4);
                ((GalsaRioLogo)this.target).logoLayout.setVisibility(4);
                ((GalsaRioLogo)this.target).startActivity(new Intent(((GalsaRioLogo)this.target).getApplicationContext(), Splash.class));
                ((GalsaRioLogo)this.target).finish();
                return;
            }
        }
    }

    public final void onAnimationRepeat(Animation animation) {
        int n2 = this.mode;
    }
}
