/*
 * Handles dialog clicks on the playing screen, chosen by action: 0 returns to the main menu, 1
 * buys a letter hint for 20 rubies, and any other value cancels the dialog. A hint clears loose
 * letters from the answer grid, reveals the next pending answer letter and hides its offer tile.
 * It then charges and reports the purchase, and saves the bought letter and the remaining answer
 * indexes to shared preferences.
 */
package app.gartetec.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Toast;

import com.fenreria.sdk.AssetCache;

import actions.GridAction;
import app.constants.ConstantResolver;
import app.constants.AppConstants;
import app.constants.PrefKeys;
import core.GameState;
import app.report.HttpTask;
import strings.StringUtils;
import app.util.AppUtils;
import vn.galsario.gartetec.MainMenu;
import vn.galsario.gartetec.MainPlaying;
import vn.galsario.gartetec.elements.AnswerGrid;
import vn.galsario.gartetec.elements.OfferGrid;

public final class PlayingDialogListener
implements DialogInterface.OnClickListener {
    public final MainPlaying playing;
    public final int action;

    public PlayingDialogListener(MainPlaying playing, int action) {
        this.action = action;
        this.playing = playing;
    }

    public final void onClick(DialogInterface dialog, int which) {
        MainPlaying activity = this.playing;
        switch (this.action) {
            case 0: {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intent mainMenuIntent = new Intent(activity.appContext, MainMenu.class);
                // The current ruby total travels to the main menu as an extra.
                mainMenuIntent.putExtra("user_ruby", GameState.ruby);
                activity.startActivity(mainMenuIntent);
                activity.finish();
                return;
            }
            case 1: {
                // Revealing one letter costs 20 rubies
                if (GameState.ruby >= 20) {
                    AnswerGrid answerGrid = activity.answerGrid;
                    int index = 0;
                    // Before revealing, typed letters are cleared: green ones are returned to
                    // their offer cell through charMap, cyan ones stay, and any other non-empty
                    // letter is blanked. Empty slots are skipped.
                    while (index < answerGrid.answerItems.size()) {
                        if (!answerGrid.answerItems.get(index).getText().toString().equals("")) {
                            int indexColor = answerGrid.answerItems.get(index).getTextColors().getDefaultColor();
                            if (indexColor == Color.GREEN) {
                                answerGrid.offerGrid.setVisible(answerGrid.charMap.get(index));
                                answerGrid.answerItems.get(index).setText("");
                            } else if (indexColor != Color.CYAN) {
                                answerGrid.answerItems.get(index).setText("");
                            }
                        }
                        ++index;
                    }
                    // The next letter comes from the head of answerIndexes. The list must not be
                    // empty, since get(0) on an empty list throws IndexOutOfBoundsException.
                    int letterIndex = (Integer)activity.answerIndexes.get(0);
                    String letter = (String)activity.answerLetters.get(letterIndex);
                    activity.answerGrid.fillChar(letterIndex, letter);
                    activity.answerIndexes.remove(0);
                    // takeOfferLetter gives the offer slot that holds this letter, and that slot
                    // is then hidden with GridAction mode 2.
                    int slot = activity.takeOfferLetter(letter);
                    OfferGrid offerGrid = activity.offerGrid;
                    offerGrid.cells.get(slot).post(new GridAction(slot, 2, offerGrid));
                    // The earlier check keeps the total at zero or above; e.g. 25 rubies leave 5.
                    int remainingRuby = GameState.ruby -= 20;
                    activity.rubyText.setText(String.valueOf(remainingRuby));
                    AssetCache assetCache = new AssetCache(7);
                    Context context = activity.appContext;
                    // The purchase is reported only when the network is reachable; the local
                    // changes apply either way.
                    if (AppUtils.isNetworkAvailable(context)) {
                        String timestamp = AppUtils.nextTimestamp(context);
                        String signature = AppUtils.md5(ConstantResolver.prefix() + timestamp + ConstantResolver.suffix());
                        String fields = new String(new byte[]{98, 117, 121, 95, 105, 116, 101, 109});
                        StringBuilder builder = new StringBuilder();
                        builder.append(ConstantResolver.paramP()).append(ConstantResolver.separator()).append(fields).append(ConstantResolver.keyValueSeparator()).append(ConstantResolver.paramS()).append(ConstantResolver.separator()).append(ConstantResolver.prefix()).append(ConstantResolver.keyValueSeparator()).append(ConstantResolver.paramU()).append(ConstantResolver.separator())
                         .append(timestamp).append(ConstantResolver.keyValueSeparator()).append(ConstantResolver.paramQ()).append(ConstantResolver.separator()).append(signature).append(ConstantResolver.keyValueSeparator()).append(new String(ConstantResolver.decodeBytes(AppConstants.quantityKey))).append(ConstantResolver.separator()).append(1).append(ConstantResolver.keyValueSeparator())
                         .append(ConstantResolver.paramD()).append(ConstantResolver.separator()).append(AppUtils.loadStoredData(context)).append(ConstantResolver.keyValueSeparator()).append(ConstantResolver.paramV()).append(ConstantResolver.separator()).append(AppUtils.getStoredValue(context)).append(ConstantResolver.keyValueSeparator()).append(ConstantResolver.paramT()).append(ConstantResolver.separator()).append(AppUtils.getGameVersion(context));
                        String payload = builder.toString();
                        String rawUrl = AppUtils.forceHttpIfLegacy(ConstantResolver.decode(AppConstants.apiBase).concat(ConstantResolver.decode(AppConstants.hintPurchasePath)));
                        String adUrl = GameState.forceHttp ? AppUtils.toHttp(rawUrl) : rawUrl;
                        new HttpTask(assetCache, adUrl, 1, payload).execute(new String[0]);
                    }
                    AnswerGrid purchaseGrid = activity.answerGrid;
                    // Each record is appended with a # separator. E.g. buying "A" for answer index
                    // 3 from offer slot 7, starting empty, gives "#0", "#3", "#7" and "#A".
                    purchaseGrid.boughtIndexes = StringUtils.concat(new StringBuilder(), purchaseGrid.boughtIndexes, "#0");
                    purchaseGrid.boughtPositions = purchaseGrid.boughtPositions + "#";
                    purchaseGrid.boughtPositions = purchaseGrid.boughtPositions + letterIndex;
                    purchaseGrid.boughtVisiblePositions = purchaseGrid.boughtVisiblePositions + "#";
                    purchaseGrid.boughtVisiblePositions = purchaseGrid.boughtVisiblePositions + slot;
                    purchaseGrid.boughtChars = purchaseGrid.boughtChars + "#";
                    purchaseGrid.boughtChars = purchaseGrid.boughtChars + letter;
                    purchaseGrid.getContext().getSharedPreferences(PrefKeys.PREFS_NAME, 0).edit().putString("v4index_bought_chars", purchaseGrid.boughtIndexes).commit();
                    purchaseGrid.getContext().getSharedPreferences(PrefKeys.PREFS_NAME, 0).edit().putString("v4position_bought_chars", purchaseGrid.boughtPositions).commit();
                    purchaseGrid.getContext().getSharedPreferences(PrefKeys.PREFS_NAME, 0).edit().putString("v4position_visible_bought_chars", purchaseGrid.boughtVisiblePositions).commit();
                    purchaseGrid.getContext().getSharedPreferences(PrefKeys.PREFS_NAME, 0).edit().putString("v4bought_chars", purchaseGrid.boughtChars).commit();
                    int bufferIndex = 0;
                    String buffer = "";
                    // The remaining indexes are serialized as #-prefixed values, e.g. [5, 1]
                    // becomes "#5#1", with the preference rewritten after each step. When no
                    // indexes remain the loop does not run and the stored buffer keeps its old
                    // value.
                    while (bufferIndex < activity.answerIndexes.size()) {
                        String prefixed = buffer + "#";
                        String updated = prefixed + activity.answerIndexes.get(bufferIndex);
                        buffer = updated;
                        activity.appContext.getSharedPreferences(PrefKeys.PREFS_NAME, 0).edit().putString("v4answer_buffer_boought_chars", updated).commit();
                        ++bufferIndex;
                    }
                } else {
                    Toast toast = Toast.makeText(activity, 2131689638, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 300);
                    toast.show();
                }
                // The hint button is re-enabled both after a purchase and after the
                // not-enough-rubies toast.
                activity.hintButton.setClickable(true);
                activity.hintButton.setColorFilter(null);
                return;
            }
        }
        // Any other action re-enables the hint button and cancels the dialog.
        activity.hintButton.setClickable(true);
        activity.hintButton.setColorFilter(null);
        dialog.cancel();
    }
}
