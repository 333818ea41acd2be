/*
 * Reacts to the start and end of animations for two screens, picked by mode: mode 0 drives the
 * logo screen and any other mode drives an AnswerGrid. For the grid, the animation start plays a
 * sound and marks a wrong answer in red. The end either turns those letters green and shows a
 * toast, or, for a correct answer, pays the ruby reward, reports the level, advances and saves the
 * level, clears the bought-letter state and opens Win. All state is read from and written to
 * GameState statics, the grid and its MainPlaying listener.
 */
package app.gartetec.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import callbacks.ResultCallback;
import app.constants.ConstantResolver;
import app.constants.AppConstants;
import app.constants.PrefKeys;
import app.ads.DownloadTask;
import core.GameState;
import progress.LevelFileRemover;
import app.report.HttpTask;
import app.util.AppUtils;
import vn.galsario.gartetec.MainPlaying;
import vn.galsario.gartetec.Splash;
import vn.galsario.gartetec.GalsaRioLogo;
import vn.galsario.gartetec.Win;
import vn.galsario.gartetec.elements.AnswerGrid;

/**
 * The target must be a GalsaRioLogo when mode is 0 and an AnswerGrid for every other mode, or the
 * casts below throw ClassCastException.
 */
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
                // A grid without an onAnswerFinishListener is ignored here and in onAnimationEnd,
                // so nothing is played or recoloured.
                if (grid.onAnswerFinishListener == null) return;
                if (!grid.isCorrect()) {
                    int index;
                    if (GameState.soundEnabled) {
                        grid.failPlayer.start();
                    }
                    // Cyan letters keep their colour and every other letter turns red;
                    // onAnimationEnd later turns exactly these red letters green.
                    for (index = 0; index < grid.answerItems.size(); ++index) {
                        if (grid.answerItems.get(index).getTextColors().getDefaultColor() == Color.CYAN) continue;
                        grid.answerItems.get(index).setTextColor(Color.RED);
                    }
                    return;
                }
                // On a correct answer only the success sound plays, and only when sound is
                // enabled.
                if (!GameState.soundEnabled) return;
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
                if (!grid.isCorrect()) {
                    int index;
                    // The listener is cast to MainPlaying, so only that activity may be registered
                    // as the grid's listener.
                    MainPlaying failedActivity = (MainPlaying)grid.onAnswerFinishListener;
                    Toast toast = Toast.makeText(failedActivity, 2131689647, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 300);
                    toast.show();
                    // Only letters still red from onAnimationStart turn green. A later hint
                    // purchase in PlayingDialogListener returns green letters to the offer grid
                    // and clears them.
                    for (index = 0; index < grid.answerItems.size(); ++index) {
                        if (grid.answerItems.get(index).getTextColors().getDefaultColor() != Color.RED) continue;
                        grid.answerItems.get(index).setTextColor(Color.GREEN);
                    }
                    return;
                }
                MainPlaying activity = (MainPlaying)grid.onAnswerFinishListener;
                activity.answerGrid.setVisibility(View.GONE);
                if (AppUtils.isNetworkAvailable(activity.appContext)) {
                    // Reward shrinks as the level grows
                    int rewardLevel = GameState.currentLevel;
                    // Worked values: level 1 gives 12, level 3 gives 10, level 4 gives 10 - 3/2 =
                    // 9, level 12 gives 10 - 11/2 = 5, and level 13 or above gives 4. The reward
                    // is only added when the network is reachable, and it is added before the
                    // report, so the report carries the new total.
                    GameState.ruby = (rewardLevel <= 3 ? 13 - rewardLevel : rewardLevel <= 12 ? 10 - (rewardLevel - 1) / 2 : 4) + GameState.ruby;
                    ResultCallback callback = new ResultCallback(9);
                    Context context = activity.appContext;
                    int ruby = GameState.ruby;
                    // currentLevel is still the level just passed here; it is incremented further
                    // down.
                    int currentLevel = GameState.currentLevel;
                    if (AppUtils.isNetworkAvailable(context)) {
                        String action = new String(new byte[]{119, 105, 110, 95, 108, 101, 118, 101, 108});
                        StringBuilder builder = new StringBuilder();
                        String timestamp = AppUtils.nextTimestamp(context);
                        String signature = AppUtils.md5(ConstantResolver.prefix() + timestamp + ConstantResolver.suffix());
                        // The payload is a chain of key, separator and value pairs joined by
                        // keyValueSeparator, with a signature that is the md5 of prefix, timestamp
                        // and suffix. Fields are sent in the order they are appended.
                        builder.append(ConstantResolver.paramP()).append(ConstantResolver.separator()).append(action).append(ConstantResolver.keyValueSeparator()).append(ConstantResolver.paramS()).append(ConstantResolver.separator()).append(ConstantResolver.prefix()).append(ConstantResolver.keyValueSeparator()).append(ConstantResolver.paramU()).append(ConstantResolver.separator())
                         .append(timestamp).append(ConstantResolver.keyValueSeparator()).append(ConstantResolver.paramQ()).append(ConstantResolver.separator()).append(signature).append(ConstantResolver.keyValueSeparator()).append(ConstantResolver.paramD()).append(ConstantResolver.separator()).append(AppUtils.loadStoredData(context)).append(ConstantResolver.keyValueSeparator())
                         .append(ConstantResolver.paramV()).append(ConstantResolver.separator()).append(AppUtils.getStoredValue(context)).append(ConstantResolver.keyValueSeparator())
                         .append(new String(ConstantResolver.decodeBytes(AppConstants.rubyKey))).append(ConstantResolver.separator()).append("" + ruby).append(ConstantResolver.keyValueSeparator()).append(new String(ConstantResolver.decodeBytes(AppConstants.levelKey))).append(ConstantResolver.separator()).append("" + currentLevel).append(ConstantResolver.keyValueSeparator())
                         .append(ConstantResolver.paramT()).append(ConstantResolver.separator()).append(AppUtils.getGameVersion(context));
                        String payload = builder.toString();
                        String rawUrl = AppUtils.forceHttpIfLegacy(ConstantResolver.decode(AppConstants.apiBase).concat(ConstantResolver.decode(AppConstants.levelCompletePath)));
                        // With forceHttp set, the URL goes through AppUtils.toHttp; otherwise the
                        // result of forceHttpIfLegacy is used as is.
                        String url = GameState.forceHttp ? AppUtils.toHttp(rawUrl) : rawUrl;
                        // The request is handed to HttpTask together with ResultCallback(9), which
                        // receives its outcome.
                        new HttpTask(callback, url, 1, payload).execute(new String[0]);
                    }
                }
                // The completed flag makes the level advance, save and Win launch run once, even
                // if this end handler runs again for the same activity.
                if (!activity.completed) {
                    activity.completed = true;
                    String[] words = activity.displayChars;
                    if (words != null) {
                        int bonusLevel = GameState.currentLevel;
                        // Same formula as the ruby reward, recomputed for the Win screen and set
                        // even when no reward was paid offline. Win.words and Win.bonus are
                        // statics, so when displayChars is null they keep earlier values.
                        int bonus = bonusLevel <= 3 ? 13 - bonusLevel : bonusLevel <= 12 ? 10 - (bonusLevel - 1) / 2 : 4;
                        Win.words = words;
                        Win.bonus = bonus;
                    }
                    int passedLevel = GameState.currentLevel;
                    // Only levels above 100 call LevelFileRemover.remove, with the number of the
                    // level just passed.
                    if (passedLevel > 100) {
                        LevelFileRemover.remove(activity.appContext, passedLevel);
                    }
                    new DownloadTask(activity.appContext).execute(new Void[0]);
                    // The increment comes before saving, so the stored level is the next one to
                    // play, e.g. 7 after passing 6.
                    GameState.currentLevel++;
                    String levelString = "" + GameState.currentLevel;
                    AppUtils.saveLevelData(activity.appContext, levelString);
                    AppUtils.setStoredIndex(activity.appContext, GameState.currentLevel);
                    // The pending answer-index buffer written by hint purchases is emptied and the
                    // in-memory lists are cleared, so the next level starts without leftovers.
                    activity.appContext.getSharedPreferences(PrefKeys.PREFS_NAME, 0).edit().putString("v4answer_buffer_boought_chars", "").commit();
                    activity.answerLetters.clear();
                    activity.answerIndexes.clear();
                    activity.offerLetters.clear();
                    activity.mixedIndexes.clear();
                    // The ruby total passed to Win includes any reward added above.
                    Intent intent = new Intent(activity.appContext, Win.class);
                    intent.putExtra("user_ruby", GameState.ruby);
                    activity.startActivity(intent);
                    activity.finish();
                }
                // This runs on every correct answer, even when completed was already set. The
                // fields are emptied first, so all four preference writes below store empty
                // strings.
                grid.boughtIndexes = "";
                grid.boughtPositions = "";
                grid.boughtChars = "";
                grid.boughtVisiblePositions = "";
                grid.getContext().getSharedPreferences(PrefKeys.PREFS_NAME, 0).edit().putString("v4index_bought_chars", "").commit();
                grid.getContext().getSharedPreferences(PrefKeys.PREFS_NAME, 0).edit().putString("v4position_bought_chars", grid.boughtPositions).commit();
                grid.getContext().getSharedPreferences(PrefKeys.PREFS_NAME, 0).edit().putString("v4bought_chars", grid.boughtChars).commit();
                grid.getContext().getSharedPreferences(PrefKeys.PREFS_NAME, 0).edit().putString("v4position_visible_bought_chars", grid.boughtVisiblePositions).commit();
                return;
            }
            // Mode 0: hide both logo views, open Splash and close the logo screen.
            case 0: {
                ((GalsaRioLogo)this.target).imageView.setVisibility(View.INVISIBLE);
                ((GalsaRioLogo)this.target).galsario.setVisibility(View.INVISIBLE);
                ((GalsaRioLogo)this.target).startActivity(new Intent(((GalsaRioLogo)this.target).getApplicationContext(), Splash.class));
                ((GalsaRioLogo)this.target).finish();
                return;
            }
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }
}
