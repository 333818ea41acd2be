/*
 * Static helpers for the SDK: a uid cached in memory and backed by shared preferences, one shared
 * device-info object, and an activity launch that reports failure instead of throwing.
 */
package app.offline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.ads.bridge.AppSetHelper;

abstract public class SdkUtils {

    public static String uid;
    public static final AppSetHelper deviceInfo;

    public static String getUid(Context context) {

        // An empty cached uid triggers a preferences read, with "" as the default, so a stored
        // empty value is read again on every call.
        if (TextUtils.isEmpty(uid)) {
            SharedPreferences preferences = context.getSharedPreferences("com.fenreria.sdk_preferences", Context.MODE_PRIVATE);
            uid = preferences.getString("uid", "");
        }
        return uid;
    }

    public static synchronized void saveUid(Context context, String newUid) {
        uid = newUid;
        // The field is set before the write, and apply writes asynchronously, so getUid sees the
        // new value at once.
        context.getSharedPreferences("com.fenreria.sdk_preferences", Context.MODE_PRIVATE).edit().putString("uid", newUid).apply();
    }


    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context != null) {
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    static {
        uid = "";
        deviceInfo = new AppSetHelper(15);
    }
}
