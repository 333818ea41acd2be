/*
 * Runs one level of a letter-guessing board. onCreate restores the current level from preferences,
 * sizes the board image to the screen, and calls loadLevel. loadLevel reads the level's coded
 * record from bundled assets or a stored file, decodes the answer, builds 14 offered letters and
 * fills the shared vectors, then queues message 1 on handler. Filler and offered letters are
 * cached in shared preferences under a level-plus-answer key, so reopening a level gives the same
 * letters. onClick handles back, hint, screenshot sharing and the ruby counter, and onResponse
 * updates the ruby count from a JSON reply; much of the state sits in static GameState fields that
 * other screens also use.
 */
package vn.galsario.gartetec;

import app.constants.ConstantResolver;

import strings.StringUtils;

import app.ads.AdsManager;
import app.ads.AppHolder;
import consent.GoogleRewardedAd;
import consent.RewardedVideoChoice;
import ads.InterstitialHolder;
import ads.InterstitialLoadListener;

import data.LevelData;

import board.OnAnswerFinishListener;

import app.gartetec.ui.BaseActivity;
import app.gartetec.ui.DismissClickListener;
import app.gartetec.ui.MessageHandler;
import app.gartetec.ui.PlayingDialogListener;
import app.gartetec.ui.PromoDialog;

import core.GameState;
import app.report.ResponseCallback;
import app.listeners.BackgroundTask;
import app.ads.DownloadTask;
import app.util.AnalyticsUtils;
import app.util.AppUtils;
import androidx.core.content.FileProvider.SimplePathStrategy;

import app.constants.PrefKeys;

import levels.LevelFiles;

import text.TextCipher;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.fenreria.sdk.interactive.InteractiveAdView;
import com.fenreria.sdk.PlayFlags;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.RubyDialogTask;
import data.LevelHolder;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

import vn.galsario.gartetec.elements.AnswerGrid;
import vn.galsario.gartetec.elements.OfferGrid;

/**
 * Acts as the click listener for its own buttons, as the answer-finish listener for the grids, and
 * as the callback for network replies.
 */
public class MainPlaying extends BaseActivity implements View.OnClickListener, OnAnswerFinishListener, ResponseCallback {
    public static final int DEFAULT_VALUE = 0;
    public LevelHolder levelData = null;
    /**
     * Holds one string per letter of the normalized answer, in order; loadLevel appends to it and
     * does not clear it.
     */
    public final Vector answerLetters = new Vector();
    /**
     * Holds the positions 0 to n-1 of the answer letters, where n is the answer length.
     */
    public final Vector answerIndexes = new Vector();
    /**
     * Holds the 14 offered letters; takeOfferLetter overwrites a used entry with "0".
     */
    public final Vector offerLetters = new Vector();
    /**
     * Holds the positions 0 to m-1 of the filler letters, where m is 14 minus the answer length,
     * or zero for longer answers.
     */
    public final Vector mixedIndexes = new Vector();
    /**
     * Reset to false on each onCreate.
     */
    public boolean completed = false;
    public final ConstantResolver resolver = new ConstantResolver(12);
    /**
     * Receives message 1 once loadLevel has filled the letter vectors.
     */
    public final MessageHandler handler = new MessageHandler(this, 1);
    /**
     * Answer characters as decoded, split before accent mapping and before spaces are removed.
     */
    public String[] displayChars;
    /**
     * The 14 offered letters, either restored from preferences or newly generated and shuffled.
     */
    public String[] suggestionChars;
    /**
     * Answer characters after accent mapping, space removal, trimming and upper-casing.
     */
    public String[] answerChars;
    public String[] mixedChars;
    public Context appContext;
    public MediaPlayer clickSound;
    public ImageView boardImage;
    public ImageView backButton;
    public ImageView hintButton;
    public ImageView shareButton;
    public OfferGrid offerGrid;
    public AnswerGrid answerGrid;
    public TextView levelText;
    public TextView rubyText;
    public Typeface boldFont;
    /**
     * Set and shown only while a missing level is being downloaded.
     */
    public ProgressDialog progressDialog;

    /**
     * Ignores the first character, then splits the rest on '#' and drops empty pieces. For
     * example, "x#ab##c" gives ["ab", "c"]. Text of length 0 or 1 gives an empty list.
     */
    public static ArrayList splitEntries(String text) {
        ArrayList entries = new ArrayList();
        if (text.length() > 1) {
            String entry = "";
            for (int i = 1; i < text.length(); i++) {
                if (text.charAt(i) != '#') {
                    entry = StringUtils.newBuilder(entry).append(text.charAt(i)).toString();
                } else if (!"".equals(entry)) {
                    entries.add(entry);
                    entry = "";
                }
            }
            if (!"".equals(entry)) {
                entries.add(entry);
            }
        }
        return entries;
    }

    /**
     * Saves the level as a string and as the stored index, opens the menu with the ruby count as
     * an extra, and finishes so this screen does not stay on the back stack.
     */
    public final void goBackToMenu() {
        if (GameState.soundEnabled) {
            this.clickSound.start();
        }
        AppUtils.saveLevelData(this, "" + String.valueOf(GameState.currentLevel));
        AppUtils.setStoredIndex(this, GameState.currentLevel);
        Intent intent = new Intent(this.appContext, MainMenu.class);
        intent.putExtra("user_ruby", GameState.ruby);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onResponse(boolean success, int requestType, byte[] data, String[] extras) {
        if (success && requestType == 1) {
            try {
                String body = new String(data);
                JSONObject object = new JSONObject(body);
                String result = object.getString("result");
                if (result != null && result.trim().toUpperCase().equals("OK")) {
                    GameState.ruby = Integer.parseInt(object.getString("ruby"));
                    runOnUiThread(new BackgroundTask(this, 10));
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // Marks the first matching offered letter as used and returns its position.
    public final int takeOfferLetter(String letter) {
        // With duplicates, each call takes the next unused copy. For offerLetters [A, B, A],
        // taking "A" three times returns 0, then 2, then -1.
        for (int i = 0; i < this.offerLetters.size(); i++) {
            if (letter.equals(this.offerLetters.get(i))) {
                this.offerLetters.set(i, "0");
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns true only when level data was read and a 14-letter offer exists. levelData is
     * cleared first, so a failed load leaves it null.
     */
    public final boolean loadLevel() {
        String[] letters = null;
        this.levelData = null;
        int level = GameState.currentLevel;
        // Levels 1 to 100 come from bundled assets; higher levels come from a file in app storage
        // that may not exist yet.
        if (level <= 100) {
            int storedValue = 0;
            try {
                // Any failure to read or parse the stored value leaves it 0. The value modulo 100
                // picks which order table is opened.
                storedValue = Integer.parseInt(AppUtils.getStoredValue(this.appContext));
            } catch (Exception ignored) {
            }
            Context context = this.appContext;
            int levelId = GameState.currentLevel;
            LevelHolder data = new LevelHolder();
            // The table that maps level numbers to data files is read only once.
            if (LevelData.levelOrder == null) {
                String orderFile = TextCipher.numberedName(storedValue % 100, "rdata/rdata", ".dat");
                InputStream stream = null;
                try {
                    stream = context.getAssets().open(orderFile);
                    if (stream != null) {
                        DataInputStream dataStream = new DataInputStream(stream);
                        // Exactly 100 ints are read. Any IOException, including a file that ends
                        // early, sets the table back to null, so the next call tries again.
                        LevelData.levelOrder = new int[100];
                        for (int i = 0; i < LevelData.levelOrder.length; i++) {
                            LevelData.levelOrder[i] = dataStream.readInt();
                        }
                        dataStream.close();
                    }
                } catch (IOException e) {
                    LevelData.levelOrder = null;
                    e.printStackTrace();
                }
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            int[] order = LevelData.levelOrder;
            if (order != null) {
                // Level n maps to entry n-1 of the order table, so level 5 uses order[4]. When the
                // table is missing or too short, the level number itself picks the file.
                int position = levelId - 1;
                if (position < order.length) {
                    levelId = order[position];
                }
            }
            String fileName = "data/" + LevelFiles.fileNameForLevel(levelId);
            InputStream stream = null;
            try {
                stream = context.getAssets().open(fileName);
                if (stream != null) {
                    // In this branch the holder passed to parse is kept, not parse's return value;
                    // only an IOException from opening or reading clears it.
                    LevelData.parse(context, data, stream, levelId);
                }
            } catch (IOException e) {
                data = null;
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
            this.levelData = data;
        } else {
            Context context = this.appContext;
            LevelHolder data = new LevelHolder();
            File file = new File(LevelFiles.storedPathForLevel(context, level));
            LevelHolder parsed;
            // A missing file gives null without an exception, and loadLevel then returns false.
            if (!file.exists()) {
                parsed = null;
            } else {
                FileInputStream stream = null;
                try {
                    stream = new FileInputStream(file);
                    parsed = LevelData.parse(context, data, stream, level);
                } catch (Exception e) {
                    e.printStackTrace();
                    parsed = null;
                }
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            this.levelData = parsed;
        }
        LevelHolder current = this.levelData;
        if (current != null) {
            String code = (String) current.code;
            String suggestion = "";
            // Record layout: digit d, then d characters skipped, one more digit passed over, a
            // two-digit count, count two-digit positions, then the text. Example
            // "2xy703020100TAC": skip "2xy", pass "7", count 3, positions [2,1,0], text "TAC",
            // answer "CAT". Every digit here must parse, or Integer.parseInt throws out of
            // loadLevel.
            String afterSkip = code.substring(Integer.parseInt("" + code.charAt(0)) + 1);
            Integer.parseInt("" + afterSkip.charAt(0));
            String afterDigit = afterSkip.substring(1);
            int count = Integer.parseInt("" + afterDigit.charAt(0) + afterDigit.charAt(1));
            String positionsAndText = afterDigit.substring(2);
            int[] positions = new int[count];
            for (int i = 0; i < count; i++) {
                positions[i] = Integer.parseInt("" + positionsAndText.charAt(i * 2) + positionsAndText.charAt((i * 2) + 1));
            }
            String text = positionsAndText.substring(count * 2);
            String rawAnswer = "";
            for (int i = 0; i < count; i++) {
                rawAnswer = StringUtils.newBuilder(rawAnswer).append(text.charAt(positions[i])).toString();
            }
            // displayChars keeps the answer's spaces and original characters for display.
            this.displayChars = AnalyticsUtils.splitChars(rawAnswer);
            if (rawAnswer.trim().length() == 0) {
                rawAnswer = "";
            } else {
                // An answer that is blank becomes the empty string; otherwise every space is
                // removed.
                while (rawAnswer.contains(" ")) {
                    rawAnswer = rawAnswer.replace(" ", "");
                }
            }
            StringBuilder sb = new StringBuilder();
            String answer;
            if (rawAnswer.trim().length() == 0) {
                answer = sb.toString();
            } else {
                // Each character is replaced by the first character of column 0 of the first of 14
                // accentTable rows whose column 1 contains it. Characters found in no row are kept
                // as they are.
                for (char c : rawAnswer.toCharArray()) {
                    for (int row = 0; row < 14; row++) {
                        String[][] table = AnalyticsUtils.accentTable;
                        if (table[row][1].indexOf(c) >= 0) {
                            c = table[row][0].charAt(0);
                            break;
                        }
                    }
                    sb.append(c);
                }
                answer = sb.toString().trim().toUpperCase();
            }
            int answerLength = answer.length();
            String filler = "";
            // Builds one filler letter per free cell of the 14. An answer of "CAT" gets 11 letters
            // drawn from the 22-letter pool; an answer of 14 or more letters gets none.
            for (int i = 0; i < 14 - answerLength; i++) {
                filler = StringUtils.newBuilder(filler).append("AEIOUYBCDGHKLMNPQRSTVX".charAt((new Random().nextInt(1000) + i) % 22)).toString();
            }
            String prefsName = PrefKeys.PREFS_NAME;
            String storedFiller = this.appContext.getSharedPreferences(prefsName, 0).getString("v4mixed_chars", "");
            String fillerKey = GameState.currentLevel + answer + "#";
            // Only a stored value that begins with the key, for example "5CAT#" for level 5 with
            // answer CAT, is reused, and its letters are everything after the key. Any other value
            // is replaced, and commit writes it before the method goes on.
            if (storedFiller != null && storedFiller.trim().length() > 0 && storedFiller.startsWith(fillerKey)) {
                filler = storedFiller.substring(fillerKey.length());
            } else {
                String fillerValue = TextCipher.encodeValue(fillerKey, filler);
                SharedPreferences.Editor edit = this.appContext.getSharedPreferences(prefsName, 0).edit();
                edit.putString("v4mixed_chars", fillerValue);
                edit.commit();
            }
            this.answerChars = AnalyticsUtils.splitChars(answer);
            this.mixedChars = AnalyticsUtils.splitChars(filler);
            String storedLetters = this.appContext.getSharedPreferences(prefsName, 0).getString("v4suggestion_chars", "");
            String lettersKey = GameState.currentLevel + answer + "#";
            // Reuse takes each stored character into a 14-slot array; slots past the stored text's
            // length stay null.
            if (storedLetters != null && storedLetters.trim().length() > 0 && storedLetters.startsWith(fillerKey)) {
                String stored = storedLetters.substring(lettersKey.length());
                this.suggestionChars = new String[14];
                for (int i = 0; i < stored.length(); i++) {
                    this.suggestionChars[i] = "" + stored.charAt(i);
                }
            } else {
                // Only answers of 1 to 14 letters get letters; otherwise letters stays null and
                // the method returns false below without storing anything.
                if (answer.length() != 0 && answer.length() <= 14) {
                    letters = new String[14];
                    Random random = new Random();
                    int slot;
                    for (slot = 0; slot < answer.length(); slot++) {
                        letters[slot] = "" + answer.charAt(slot);
                    }
                    // Half of the free slots, rounded down, get vowels and the rest get
                    // consonants. For "CAT", slots 0-2 hold C, A, T, 11 slots are free, slots 3-7
                    // get vowels and slots 8-13 get consonants.
                    int vowelEnd = (14 - answer.length()) / 2 + slot;
                    for (; slot < vowelEnd; slot++) {
                        int vowel = 0;
                        // Picks the first vowel of "AEIOUY" not yet in answer. Each chosen vowel is
                        // appended to answer, so picks differ until all six are present. After that
                        // the vowel is random.
                        while (true) {
                            if (vowel >= 6) {
                                vowel = -1;
                                break;
                            }
                            if (answer.indexOf("AEIOUY".charAt(vowel)) < 0) {
                                break;
                            }
                            vowel++;
                        }
                        if (vowel < 0) {
                            // The bound is at least 107, so nextInt is always valid and the result
                            // falls in 0 to 5.
                            vowel = random.nextInt((slot * 3) + 107) % 6;
                        }
                        // With "CAT" the loop above picks E, I, O, U, then Y, because each pick is
                        // appended to answer before the next search.
                        letters[slot] = "" + "AEIOUY".charAt(vowel);
                        answer = StringUtils.newBuilder(answer).append(letters[slot]).toString();
                    }
                    for (; slot < 14; slot++) {
                        // Consonants come from the 16-letter pool and may repeat.
                        letters[slot] = "" + "BCDGHKLMNPQRSTVX".charAt(random.nextInt((slot * 7) + 177) % 16);
                    }
                    // Each position is swapped with a random other position; when the pick equals
                    // i, it is moved 3 places on, modulo 14. Swaps only reorder, so every answer
                    // letter is still among the 14.
                    for (int i = 0; i < 14; i++) {
                        int other = random.nextInt((i * 4) + 137) % 14;
                        if (other == i) {
                            other = (other + 3) % 14;
                        }
                        String swapped = letters[i];
                        letters[i] = letters[other];
                        letters[other] = swapped;
                    }
                    // Twenty more random pair swaps; when the second index equals the first, it is
                    // moved 5 places on, modulo 14.
                    for (int i = 0; i < 20; i++) {
                        int first = random.nextInt((i * 4) + 137) % 14;
                        int second = random.nextInt((i * 3) + 117) % 14;
                        if (second == first) {
                            second = (first + 5) % 14;
                        }
                        String swapped = letters[first];
                        letters[first] = letters[second];
                        letters[second] = swapped;
                    }
                }
                this.suggestionChars = letters;
                if (letters == null || letters.length == 0) {
                    return false;
                }
                // lettersKey was built before the vowel loop appended to answer, so the key still
                // holds the answer without the added vowels.
                for (int i = 0; i < this.suggestionChars.length; i++) {
                    suggestion = StringUtils.newBuilder(suggestion).append(this.suggestionChars[i]).toString();
                }
                String lettersValue = TextCipher.encodeValue(lettersKey, suggestion);
                SharedPreferences.Editor edit2 = this.appContext.getSharedPreferences(PrefKeys.PREFS_NAME, 0).edit();
                edit2.putString("v4suggestion_chars", lettersValue);
                edit2.commit();
            }
            String[] offer = this.suggestionChars;
            String[] solution = this.answerChars;
            String[] extra = this.mixedChars;
            for (int i = 0; i < offer.length; i++) {
            }
            // The vectors are appended to, not cleared, so each call adds to whatever earlier
            // calls left.
            for (int i = 0; i < solution.length; i++) {
                this.answerLetters.add(solution[i]);
            }
            for (int i = 0; i < extra.length; i++) {
            }
            for (int i = 0; i < solution.length; i++) {
                this.answerIndexes.add(Integer.valueOf(i));
            }
            for (int i = 0; i < offer.length; i++) {
                this.offerLetters.add(offer[i]);
            }
            for (int i = 0; i < extra.length; i++) {
                this.mixedIndexes.add(Integer.valueOf(i));
            }
            // Looks up the board view again in case loadLevel runs before onCreate has assigned
            // it.
            if (this.boardImage == null) {
                this.boardImage = (ImageView) findViewById(2131230932);
            }
            // Message 1 is queued on handler instead of being handled inside loadLevel.
            Message message = new Message();
            message.what = 1;
            this.handler.sendMessage(message);
            return true;
        }
        return false;
    }

    /**
     * Used by onCreate when a level cannot be loaded; messageId is the string resource to show.
     */
    public final void showErrorDialog(int messageId) {
        // Only the dialog is left showing. The dialog can't be cancelled, so it
        // ends only through the button handled by PlayingDialogListener.
        this.boardImage.setVisibility(View.GONE);
        this.answerGrid.setVisibility(View.GONE);
        this.offerGrid.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setIcon(2131165366);
        builder.setTitle(2131689636);
        builder.setMessage(messageId);
        builder.setCancelable(false);
        builder.setPositiveButton(2131689639, new PlayingDialogListener(this, 0));
        builder.show();
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        goBackToMenu();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case 2131230808:
                // The button is disabled and tinted; onResume makes it clickable again and removes
                // the tint.
                this.backButton.setClickable(false);
                this.backButton.setColorFilter(1882206256);
                goBackToMenu();
                return;
            case 2131230809:
            case 2131230819:
            case 2131231135:
                // Hint, share and ruby all need the network; without it only a non-cancellable
                // alert is shown.
                if (!AppUtils.isNetworkAvailable(this.appContext)) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
                    builder2.setIcon(2131165366);
                    builder2.setTitle(2131689636);
                    builder2.setMessage(2131689627);
                    builder2.setCancelable(false);
                    builder2.setPositiveButton(2131689639, new DismissClickListener(3));
                    builder2.show();
                    return;
                }
                if (id == 2131230809) {
                    if (GameState.soundEnabled) {
                        this.clickSound.start();
                    }
                    this.hintButton.setClickable(false);
                    this.hintButton.setColorFilter(1882206256);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
                    builder.setTitle(2131689620);
                    // The placeholder "%1" in the message text is replaced with "20". The two
                    // buttons go to PlayingDialogListener modes 1 and 2.
                    builder.setMessage(getResources().getString(2131689619).replace("%1", "20"));
                    builder.setIcon(2131165366);
                    builder.setPositiveButton(2131689615, new PlayingDialogListener(this, 1));
                    builder.setNegativeButton(2131689621, new PlayingDialogListener(this, 2));
                    builder.show();
                    return;
                }
                if (id == 2131230819) {
                    if (GameState.soundEnabled) {
                        this.clickSound.start();
                    }
                    this.shareButton.setClickable(false);
                    this.shareButton.setColorFilter(1882206256);
                    View screen = findViewById(2131230941);
                    screen.getRootView();
                    // The screenshot comes from the view's drawing cache, which is built first so
                    // getDrawingCache returns a bitmap.
                    screen.setDrawingCacheEnabled(true);
                    screen.buildDrawingCache(true);
                    Bitmap drawingCache = screen.getDrawingCache();
                    Toast toast = Toast.makeText(this, "Đã chụp ảnh màn hình để chia sẻ.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 250);
                    toast.show();
                    // The file name joins a fixed prefix with a suffix built from bytes.
                    String fileName = "GarteTecAndroid".concat(new String(new byte[]{46, 106, 112, 103}));
                    try {
                        // A failure to write the JPEG is printed only, and sharing still goes on
                        // with the same path.
                        File file = new File(getCacheDir(), "sharing");
                        file.mkdirs();
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file + "/" + fileName)) {
                            drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    File sharedFile = new File(new File(getCacheDir(), "sharing"), fileName);
                    // Resolves the content URI by hand from the FileProvider roots registered for
                    // this package's ".fileprovider" authority.
                    SimplePathStrategy strategy = FileProvider.getPathStrategy(this, getPackageName() + ".fileprovider");
                    try {
                        String canonicalPath = sharedFile.getCanonicalPath();
                        Map.Entry entry = null;
                        // Picks the root whose path is the longest prefix of the file's canonical
                        // path, so a nested root beats its parent.
                        for (Map.Entry candidate : (Set<Map.Entry>) strategy.mRoots.entrySet()) {
                            String path = ((File) candidate.getValue()).getPath();
                            if (canonicalPath.startsWith(path) && (entry == null || path.length() > ((File) entry.getValue()).getPath().length())) {
                                entry = candidate;
                            }
                        }
                        if (entry != null) {
                            String rootPath = ((File) entry.getValue()).getPath();
                            String relativePath = rootPath.endsWith("/") ? canonicalPath.substring(rootPath.length()) : canonicalPath.substring(rootPath.length() + 1);
                            Uri.Builder uriBuilder = new Uri.Builder().scheme("content");
                            String authority = strategy.mAuthority;
                            String rootName = (String) entry.getKey();
                            StringBuilder sb = new StringBuilder();
                            sb.append(Uri.encode(rootName));
                            sb.append("/");
                            sb.append(Uri.encode(relativePath, "/"));
                            Uri uri = uriBuilder.authority(authority).encodedPath(sb.toString()).build();
                            if (uri != null) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.SEND");
                                // Grants read permission on the URI to the app that
                                // receives it.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setDataAndType(uri, getContentResolver().getType(uri));
                                intent.putExtra("android.intent.extra.STREAM", uri);
                                intent.setType("image/jpeg");
                                startActivity(Intent.createChooser(intent, "Chia sẻ qua"));
                                return;
                            }
                            return;
                        }
                        // When no root contains the file, an IllegalArgumentException is thrown
                        // out of onClick.
                        throw new IllegalArgumentException(TextCipher.join("Failed to find configured root that contains ", canonicalPath));
                    } catch (IOException unused) {
                        throw new IllegalArgumentException("Failed to resolve canonical path for " + sharedFile);
                    }
                }
                // Ruby text path. Mode 1 starts the SDK's video. Any other mode starts Google's ad with
                // both request flags cleared. Any Exception or Error is swallowed, so the UI task
                // below always runs.
                RewardedVideoChoice holder = new RewardedVideoChoice(this, this);
                try {
                    if (holder.mode != 1) {
                        GoogleRewardedAd googleAd = holder.googleAd;
                        googleAd.showRequested = false;
                        googleAd.reloadRequested = false;
                        googleAd.start();
                    } else {
                        holder.sdkVideo.start();
                    }
                } catch (Exception | Error ignored) {
                }
                // RubyDialogTask receives the holder and runs on the UI thread whether or not
                // starting the video threw.
                runOnUiThread(new RubyDialogTask(this, this, holder));
                return;
            default:
                return;
        }
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131427402);
        this.appContext = getApplicationContext();
        AnalyticsUtils.trackContentSelection(this, "Bắt Chữ - MainPlaying");
        this.completed = false;
        getIntent().getExtras();
        try {
            // The level is kept in preferences as a string, with "1" as default; a parse failure
            // leaves GameState.currentLevel unchanged.
            GameState.currentLevel = Integer.valueOf(getSharedPreferences(PrefKeys.PREFS_NAME, 0).getString("level_data", "1"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.clickSound = MediaPlayer.create(this, 2131623937);
        this.boldFont = Typeface.createFromAsset(getAssets(), "font/Bold.ttf");
        AdView adView = (AdView) findViewById(2131230784);
        if (adView != null) {
            adView.setVisibility(View.GONE);
            // The banner stays hidden unless banners are enabled and the network is available.
            if (GameState.bannerAdEnabled && AppUtils.isNetworkAvailable(this.appContext)) {
                adView.setVisibility(View.VISIBLE);
                adView.loadAd(new AdRequest.Builder().build());
            }
        }
        this.boardImage = (ImageView) findViewById(2131230932);
        this.backButton = (ImageView) findViewById(2131230808);
        this.backButton.setClickable(true);
        this.backButton.setColorFilter(null);
        this.hintButton = (ImageView) findViewById(2131230809);
        this.hintButton.setClickable(true);
        this.hintButton.setColorFilter(null);
        this.levelText = (TextView) findViewById(2131231131);
        this.levelText.setText(String.valueOf(GameState.currentLevel));
        this.levelText.setShadowLayer(1.0f, 2.0f, 2.0f, Color.WHITE);
        this.shareButton = (ImageView) findViewById(2131230819);
        this.shareButton.setClickable(true);
        this.shareButton.setColorFilter(null);
        this.rubyText = (TextView) findViewById(2131231135);
        this.rubyText.setText(String.valueOf(GameState.ruby));
        this.rubyText.setShadowLayer(1.0f, 1.0f, 1.0f, Color.WHITE);
        // Offline, the ruby count is blanked.
        if (!AppUtils.isNetworkAvailable(this.appContext)) {
            this.rubyText.setText("");
        }
        this.offerGrid = (OfferGrid) findViewById(2131231000);
        this.answerGrid = (AnswerGrid) findViewById(2131230794);
        this.backButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.hintButton.setOnClickListener(this);
        this.rubyText.setOnClickListener(this);
        int width = GameState.screenWidth;
        // Example at width 480: 445 by 307 and a margin of 7. At height 720 the ratio is 1.5, so
        // 2/3 scaling gives 296 by 204. At height 800 the ratio is about 1.67, so there is no
        // scaling.
        int imageWidth = width * 464 / 500;
        int imageHeight = width * 320 / 500;
        if (width < 300) {
            imageWidth -= 14;
            imageHeight -= 10;
        }
        float ratio = (float) GameState.screenHeight / width;
        if (ratio <= 1.5f) {
            imageWidth = imageWidth * 2 / 3;
            imageHeight = imageHeight * 2 / 3;
        } else if (ratio <= 1.6f) {
            imageWidth = imageWidth * 4 / 5;
            imageHeight = imageHeight * 4 / 5;
        }
        int margin = width * 7 / 480;
        ViewGroup.MarginLayoutParams layoutParams = new TableRow.LayoutParams(imageWidth, imageHeight);
        layoutParams.setMargins(margin, margin, margin, margin);
        View board = this.boardImage;
        if (board != null) {
            board.setLayoutParams(layoutParams);
        }
        boolean loaded = loadLevel();
        // interstitialTurn flips on every onCreate, so the interstitial choice below is made only
        // on every second creation.
        boolean interstitialTurn = GameState.interstitialTurn;
        GameState.interstitialTurn = !interstitialTurn;
        if (!interstitialTurn) {
            // showInterstitial flips on each such pass; mode 0 forces it true and mode 2 forces it
            // false. Under any other mode an ad is requested on alternate passes, which is every
            // fourth creation.
            GameState.showInterstitial ^= true;
            int mode = GameState.interstitialMode;
            if (mode == 0) {
                GameState.showInterstitial = true;
            } else if (mode == 2) {
                GameState.showInterstitial = false;
            }
            if (GameState.showInterstitial) {
                // The loading flag stops a second request while one is pending. Without ad consent
                // it is cleared and any held ad is dropped.
                if (!InterstitialHolder.loading) {
                    InterstitialHolder.loading = true;
                    if (!((AdsManager) AppHolder.adsHandler.delegate).consentInfo.canRequestAds()) {
                        InterstitialHolder.loading = false;
                        InterstitialHolder.interstitialAd = null;
                    } else {
                        AdRequest request = new AdRequest.Builder().build();
                        byte[] unitId = app.constants.AppConstants.encodedKey;
                        // The ad unit id is decoded at runtime from AppConstants.encodedKey, and
                        // InterstitialLoadListener receives the result.
                        InterstitialAd.load(this, new String(ConstantResolver.decode(unitId)), request, new InterstitialLoadListener());
                    }
                }
            } else if (!PlayFlags.interstitialSkipped) {
                PlayFlags.interstitialSkipped = true;
            }
        }
        // Shown only when enabled and the view exists; load is given a widget id string.
        if (GameState.interactiveAdEnabled) {
            InteractiveAdView interactiveAdView = (InteractiveAdView) findViewById(2131230783);
            if (interactiveAdView != null) {
                if (!((AdsManager) AppHolder.adsHandler.delegate).consentInfo.canRequestAds()) {
                    // The ad keeps its space without showing.
                    interactiveAdView.setVisibility(View.INVISIBLE);
                } else {
                    interactiveAdView.setVisibility(View.VISIBLE);
                    interactiveAdView.load("FENRERIA_WIDGET_ID", true);
                }
            }
        }
        // A failed load below the stored limit is passed to LevelData.storeLevel before the
        // failure is reported.
        if (!loaded && GameState.currentLevel < AppUtils.getStoredLimit(this.appContext)) {
            LevelData.storeLevel(this.appContext, GameState.currentLevel);
        }
        if (!loaded) {
            // Levels up to 100 are bundled, so a failure there gets one message, and offline
            // higher levels get another.
            if (GameState.currentLevel <= 100) {
                showErrorDialog(2131689630);
            } else if (!AppUtils.isNetworkAvailable(this.appContext)) {
                showErrorDialog(2131689632);
            } else if (GameState.currentLevel < AppUtils.getStoredLimit(this.appContext)) {
                // Below the stored limit, a non-cancellable progress dialog stays up while
                // DownloadTask 1 fetches the level.
                ProgressDialog progressDialog = new ProgressDialog(this);
                this.progressDialog = progressDialog;
                progressDialog.setMessage("Loading...");
                this.progressDialog.setIndeterminate(true);
                this.progressDialog.setCancelable(false);
                this.progressDialog.show();
                new DownloadTask(this, 1).execute(new String[0]);
            } else {
                // At or beyond the stored limit, the board is hidden and a promo dialog is shown
                // instead.
                this.boardImage.setVisibility(View.GONE);
                this.answerGrid.setVisibility(View.GONE);
                this.offerGrid.setVisibility(View.GONE);
                new PromoDialog(this, this).show();
            }
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        // Releases the click player created in onCreate.
        if (this.clickSound != null) {
            this.clickSound.release();
        }
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        this.backButton.setClickable(true);
        this.backButton.setColorFilter(null);
        this.hintButton.setClickable(true);
        this.hintButton.setColorFilter(null);
        this.shareButton.setClickable(true);
        this.shareButton.setColorFilter(null);
    }
}
