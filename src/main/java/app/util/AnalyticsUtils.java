/*
 * Static helpers that share no state: a table pairing base Latin letters with their accented
 * forms, big-endian decoding of four bytes into an int, padding small numbers, splitting text into
 * one-character strings, and logging a Firebase Analytics event. AppUtils uses the padding helper
 * for the position fields of its save format.
 */
package app.util;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import text.StringUtils;
import app.gartetec.ui.BaseActivity;

public abstract class AnalyticsUtils {

    // char-accent pairs
    public static final String[][] accentTable = {
            {"A", "ÁÀẠẢÃÂẤẦẬẨẪĂẮẰẶẲẴ"},
            {"E", "ÉÈẸẺẼÊẾỀỆỂỄ"},
            {"O", "ÓÒỌỎÕÔỐỒỘỔỖƠỚỜỢỞỠ"},
            {"U", "ÚÙỤỦŨƯỨỪỰỬỮ"},
            {"I", "ÍÌỊỈĨ"},
            {"D", "Đ"},
            {"Y", "ÝỲỴỶỸ"},
            {"a", "áàạảãâấầậẩẫăắằặẳẵ"},
            {"e", "éèẹẻẽêếềệểễ"},
            {"o", "óòọỏõôốồộổỗơớờợởỡ"},
            {"u", "úùụủũưứừựửữ"},
            {"i", "íìịỉĩ"},
            {"d", "đ"},
            {"y", "ýỳỵỷỹ"},
    };

    /**
     * Reads bytes[0..3] as a big-endian int, masking after each shift so the sign extension of
     * negative bytes cannot spill into higher bits, e.g. {0, 0, 1, -1} gives 256 + 255 = 511. An
     * array shorter than four throws.
     */
    public static int bytesToInt(byte[] bytes) {
        return ((bytes[0] << 24) & 0xFF000000 | ((bytes[1] << 16) & 0xFF0000) | ((bytes[2] << 8) & 0x00FF00) | (bytes[3] & 0xFF));
    }

    /**
     * Only values below 10, negatives included, get the extra "0" passed to StringUtils.concat;
     * all others get an empty string.
     */
    public static String formatTwoDigits(int i) {
        if (i < 10) {
            return StringUtils.concat(i, "0");
        } else {
            return StringUtils.concat(i, "");
        }
    }

    public static String[] splitChars(String text) {
        String[] res = new String[text.length()];
        for (int i = 0; i < text.length(); i++) {
            res[i] = String.valueOf(text.charAt(i));
        }
        return res;
    }

    /**
     * Each call enables collection, sets the current screen to itemName and logs SELECT_CONTENT
     * with a fixed content type of "text".
     */
    public static void trackContentSelection(BaseActivity activity, String itemName) {
        FirebaseAnalytics fa = FirebaseAnalytics.getInstance(activity);
        fa.setAnalyticsCollectionEnabled(true);
        fa.setCurrentScreen(activity, itemName, null);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
        fa.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }
}
