package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Random;

import app.constants.PrefKeys;
import core.GameState;
import text.TextCipher;
import vn.galsario.gartetec.R;

public abstract class AppUtils {

    public static String toHttp(String url) {
        return url != null && url.startsWith("https://") ? url.replace("https://", "http://") : url;
    }

    /**
     * All four checks must hold on the active network; when no network is active the result is
     * false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }

    /**
     * Hashes the default-charset bytes of s and writes each digest byte as two lowercase hex
     * digits, high nibble first, giving 32 characters; e.g. byte 0x3A becomes "3a". Returns null
     * only when MD5 is unavailable.
     */
    public static String md5(String s) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(s.getBytes());
            byte[] digested = messageDigest.digest();
            StringBuilder hexString = new StringBuilder(digested.length << 1);
            for (int i = 0; i < digested.length; i++) {
                hexString.append(Character.forDigit((digested[i] & 0xF0) >> 4, 16));
                hexString.append(Character.forDigit((digested[i] & 0xF), 16));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Unlike toHttp, a null url throws here.
     */
    public static String forceHttpIfLegacy(String url) {
        if (Build.VERSION.SDK_INT <= 21) {  // Android 5.0 and older
            return url.replace("https://", "http://");
        } else {
            return url;
        }
    }

    /**
     * Tries the store app's market: URI first. If starting it throws, for example because no
     * activity handles it, it opens the web store page instead, and it shows a short toast only if
     * that also fails.
     */
    public static void openPlayStore(Context activity, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
                Uri uri2 = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                intent = new Intent(Intent.ACTION_VIEW, uri2);
                activity.startActivity(intent);
            } catch (Exception e2) {
                Context context = activity.getApplicationContext();
                Toast.makeText(context, "Không mở được Play Store!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Any exception from parsing or starting the view intent is reported with a toast instead of
     * being thrown.
     */
    public static void openLink(Activity activity, String link) {
        String url = link;
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            Context context = activity.getApplicationContext();
            Toast.makeText(context, "Không mở được link.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Prefers the app-specific external files directory and creates it when missing. Whenever that
     * leaves storageDir empty, because the directory still does not exist or an exception was
     * swallowed, the cache directory's path is used instead.
     */
    public static String getStorageDirectory(Context context) {
        String storageDir = "";
        File internalDir = context.getExternalFilesDir(null);
        File dir = new File(internalDir, "");
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (dir.exists()) {
                storageDir = dir.getPath();
            }
        } catch (Exception ex) {
        }
        if (storageDir.length() == 0) {
            internalDir = context.getCacheDir();
            internalDir.mkdirs();
            storageDir = internalDir.getPath();
        }
        return storageDir;
    }

    /**
     * commit writes before returning, so a following getStoredIndex sees the value.
     */
    public static void setStoredIndex(Context context, int mIndex) {
        SharedPreferences sp = context.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(PrefKeys.KEY_STORED_INDEX, mIndex);
        editor.commit();
    }

    public static int getStoredIndex(Context context) {
        // Defaults to 1 when no index has been stored.
        return context.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE).getInt(PrefKeys.KEY_STORED_INDEX, 1);
    }

    /**
     * Replaces fileName in the storage directory with the default-charset bytes of s. Failures are
     * only printed, so callers cannot tell whether the write succeeded.
     */
    public static void writeFile(Context context, String fileName, String s) {
        try {
            String storageDir = getStorageDirectory(context);
            File file = new File(storageDir + "/" + fileName);
            try {
                // Returns false for an existing file without harm, since the stream opened next
                // truncates it anyway.
                file.createNewFile();
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    fileOutputStream.write(s.getBytes());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String loadStoredData(Context context) {
        String fileName = PrefKeys.DATA_FILE_NAME;
        String fileConfig = "";
        try {
            String storageDir = getStorageDirectory(context);
            File file = new File(storageDir + "/" + fileName);
            if (file.exists() && file.isFile()) {
                try (FileInputStream fis = new FileInputStream(file)) {
                    // available() is taken as the whole file size, so the file is read in one
                    // call.
                    byte[] buffer = new byte[fis.available()];
                    fis.read(buffer);
                    fileConfig = new String(buffer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String strData = "";
        if (fileConfig.length() != 0) {
            // Skip the random number prefix, whose digit count comes first
            int position = Integer.parseInt("" + fileConfig.charAt(0));
            // E.g. the prefix "512345" gives position 5, and substring(6) skips the count digit
            // plus its five digits.
            fileConfig = fileConfig.substring(position + 1);

            String lengthLength = "" + fileConfig.charAt(0);
            int lengthLengthLength = Integer.parseInt(lengthLength);
            fileConfig = fileConfig.substring(1);

            // E.g. "07" gives 7 positions to read, 14 digits in all.
            String lengthLen = "" + fileConfig.charAt(0) + fileConfig.charAt(1);
            int lengthLen2 = Integer.parseInt(lengthLen);
            fileConfig = fileConfig.substring(2);

            // Two-digit positions of each character inside the padding block
            int[] arrCharPos = new int[lengthLen2];
            for (int i = 0; i < lengthLen2; i++) {
                String lenStr = "" + fileConfig.charAt(i * 2) + fileConfig.charAt((i * 2) + 1);
                arrCharPos[i] = Integer.parseInt(lenStr);
            }
            // What remains is the filler block, which the positions just read index into.
            fileConfig = fileConfig.substring(lengthLen2 * 2);

            String buffMessage = "";
            for (int j = 0; j < lengthLen2; j++) {
                buffMessage += fileConfig.charAt(arrCharPos[j]);
            }
            // A result is accepted only when it is longer than this fixed prefix and starts with
            // it; otherwise strData stays empty and the preferences copy is used.
            if (buffMessage.length() > "U9YW2XCFOK4AM7".length() && buffMessage.startsWith("U9YW2XCFOK4AM7")) {
                int strDataPosition = "U9YW2XCFOK4AM7".length();
                strData = buffMessage.substring(strDataPosition);
            }
        }
        // When the preferences hold a value, the data file is rewritten from it so later loads
        // find the file.
        if (strData == null || strData.length() == 0) {
            strData = context.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE).getString(PrefKeys.KEY_STORED_DATA, "");
            if (strData != null && strData.length() > 0) {
                saveObfuscatedData(context, PrefKeys.DATA_FILE_NAME, strData);
            }
        }
        return strData;
    }

    /**
     * Encrypts s_value with TextCipher, using the same fixed string that the loader checks as a
     * prefix. It builds the layout read by loadStoredData and writes it with writeFile.
     */
    public static void saveObfuscatedData(Context context, String fileName, String s_value) {
        StringBuilder res = new StringBuilder();
        String strSaveValue = TextCipher.encrypt("U9YW2XCFOK4AM7", s_value);
        Random rd = new Random();
        // nextInt gives 0 to 99999898, so intRand lies between 100 and 99999998 and has 3 to 8
        // digits; the loader reads that digit count as a single character.
        int intRand = Math.abs(rd.nextInt(99999899)) + 100;
        String intRandStr = String.valueOf(intRand);
        res.append(intRandStr.length());
        res.append(intRandStr);
        res.append(1);

        // The block is 99 characters, or the encrypted length plus 20 when that is larger; e.g. a
        // 70-character text gives 99 and an 85-character text gives 105.
        int sizeNumberChars_block = 99;
        if (99 < strSaveValue.length() + 20) {
            sizeNumberChars_block = strSaveValue.length() + 20;
        }
        String charsBlock = "";
        for (int i = 0; i < sizeNumberChars_block; i++) {
            // Each filler character comes from a random bound that grows with i, reduced modulo
            // the alphabet length.
            charsBlock += "ABCDEFGHIJKLMNOPQRSTUVXYZ0123456789abcdefghijklmnopqrstuvxyz0123456789_-".charAt(rd.nextInt(137 + (3 * i)) % "ABCDEFGHIJKLMNOPQRSTUVXYZ0123456789abcdefghijklmnopqrstuvxyz0123456789_-".length());
        }
        String arrStrValue = strSaveValue;
        StringBuilder buffMessage = new StringBuilder(charsBlock);
        // The length goes before the positions so the loader knows how many pairs to read.
        res.append(AnalyticsUtils.formatTwoDigits(arrStrValue.length()));
        int lenX = arrStrValue.length();
        int[] arrCharPos = new int[lenX];
        String strPos = "";
        for (int k = 0; k < lenX; k++) {
            char xChar = arrStrValue.charAt(k);
            int charPos;
            if (xChar != ' ') {
                // Pick a random position not used by an earlier character
                do {
                    // Taking the result modulo length - 1 keeps other characters off the last
                    // slot, which is reserved for spaces. The inner loop rejects any position
                    // already taken by an earlier character.
                    charPos = rd.nextInt(137 + (4 * k)) % (buffMessage.length() - 1);
                    for (int l = 0; l < k; l++) {
                        if (arrCharPos[l] == charPos) {
                            charPos = -1;
                            break;
                        }
                    }
                } while (charPos < 0);
            } else {
                // Several spaces can share this slot because they all place the same character
                // there.
                charPos = buffMessage.length() - 1;
            }
            arrCharPos[k] = charPos;
            // Replaces one filler character, so the block length never changes and earlier
            // positions stay valid.
            buffMessage.replace(charPos, charPos + 1, "" + arrStrValue.charAt(k));
            res.append(AnalyticsUtils.formatTwoDigits(charPos));
            strPos += AnalyticsUtils.formatTwoDigits(charPos);
        }
        // The block goes last, after all the position pairs, matching the order in which the
        // loader consumes them.
        res.append(buffMessage);
        writeFile(context, fileName, res.toString());
    }

    public static void saveLevelData(Context context, String valueStr) {
        SharedPreferences sp = context.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Uses the literal key "level_data"; no method in this class reads it back.
        editor.putString("level_data", valueStr);
        editor.commit();
    }

    public static String getStoredValue(Context context) {
        return context.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE).getString(PrefKeys.KEY_STORED_VALUE, "");
    }

    public static int getStoredLimit(Context context) {
        // Defaults to 100 when no limit has been stored.
        return context.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE).getInt(PrefKeys.KEY_STORED_LIMIT, 100);
    }

    public static String getGameVersion(Context context) {
        // Defaults to "1.0" when no version has been stored.
        return context.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE).getString("version_game", "1.0");
    }

    /**
     * Returns the current time in milliseconds, raised to one past the last stored value when the
     * clock has not moved past it, so results keep increasing across calls and restarts. E.g. last
     * 5000 and now 4990 gives 5001. The new value is committed before it is returned.
     */
    public static String nextTimestamp(Context context) {
        Calendar calendar = Calendar.getInstance();
        long timestamp = calendar.getTimeInMillis();
        SharedPreferences sp = context.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);
        long latestTimestamp = sp.getLong(PrefKeys.KEY_LAST_TIMESTAMP, -1);
        if (latestTimestamp >= timestamp) {
            timestamp = latestTimestamp + 1;
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(PrefKeys.KEY_LAST_TIMESTAMP, timestamp);
        editor.commit();
        return String.valueOf(timestamp);
    }

    /**
     * Caches the image under the last path segment of url in the storage directory, e.g.
     * ".../a.jpg" is stored as "a.jpg". An existing file over 100 bytes is reused without
     * downloading. Returns the absolute path, or null for a blank url or any failure. A name with
     * no "." makes substring throw, which the outer catch turns into null.
     */
    public static String cacheImage(Context context, String url) {
        String resPath = null;
        if (url != null && url.trim().length() > 0) {
            try {
                String storageDir = getStorageDirectory(context);
                int indexFe = 0;
                int uPos = url.lastIndexOf("/");
                if (uPos >= 0) {
                    indexFe = uPos;
                }
                String fileName = url.substring(indexFe + 1);
                String extension = fileName.substring(fileName.lastIndexOf("."));
                File file = new File(storageDir + "/" + fileName);
                if (file.exists() && file.isFile() && file.length() > 100) {
                    resPath = file.getAbsolutePath();
                } else {
                    try {
                        URL ImageUrl = new URL(url);
                        InputStream is = ImageUrl.openConnection().getInputStream();
                        // If decoding yields null, compress throws after the file was created. The
                        // empty file it leaves is under the 100-byte threshold, so the next call
                        // downloads again.
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                        file.createNewFile();
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                            // Any extension containing "jpg" is re-encoded as JPEG; every other
                            // extension becomes PNG at quality 100.
                            if (extension != null && extension.toLowerCase().contains("jpg")) {
                                format = Bitmap.CompressFormat.JPEG;
                            }
                            if (bitmap.compress(format, 100, fos)) {
                                resPath = file.getAbsolutePath();
                            } else {
                                file.delete();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resPath;
    }

    public static void setStringPref(Context context, String key, String value) {
        SharedPreferences sharedPref = context.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getStringPref(Context context, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key reads as an empty string.
        return sharedPref.getString(key, "");
    }

    /** The installed versionName, or "" when the package cannot be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The user's rubies as the server last reported them (login, menu refresh, win, hint, claim). */
    public static int getRuby(Context context) {
        // Reads the shared GameState.ruby field, so the context argument does not affect the
        // result.
        return GameState.ruby;
    }

    /** Shows the ruby count on the screen's ruby text, where it has one. */
    public static void updateRubyDisplay(Activity activity, String ruby) {
        TextView rubyText = activity.findViewById(R.id.textRuby);
        if (rubyText != null) {
            rubyText.setText(ruby);
        }
    }
}
