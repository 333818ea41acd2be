/*
 * Builds a signed login request from a fresh timestamp, the app version and stored values, and
 * posts it through HttpTask with this object as the callback. On an accepted reply it writes the
 * returned user id and level limit to the shared preferences, and the user code and rubies to
 * GameState. sendLoginData must run first, because it sets the context that onResponse writes
 * through. With no network the request is skipped, so no reply ever arrives.
 */
package app.report;

import android.content.Context;
import android.content.SharedPreferences;

import app.constants.AppConstants;
import app.constants.ConstantResolver;
import app.constants.PrefKeys;
import app.util.AppUtils;

import core.GameState;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login report of Splash: sends the device id (and the user id once there is one) and stores
 * what the server gives back: the user id as the stored value, the level limit, the user code and
 * the user's rubies. loginSent marks a report that the server accepted.
 */
public final class ReportManager implements ResponseCallback {
    /**
     * Set on every sendLoginData call, before the network check; onResponse opens the preferences
     * through it, so it is null until a send has been tried.
     */
    public Context context;

    public void sendLoginData(Context context) {
        this.context = context.getApplicationContext();
        if (!AppUtils.isNetworkAvailable(context)) {
            return;
        }
        // The signature is the MD5 of the resolved prefix, this timestamp and the resolved suffix,
        // so the body must carry this same timestamp beside it.
        String timestamp = AppUtils.nextTimestamp(context);
        String signature = AppUtils.md5(ConstantResolver.prefix() + timestamp + ConstantResolver.suffix());
        // Each key is joined to its value by separator(), and pairs are joined by
        // keyValueSeparator(); the action value is the literal login.
        String body = ConstantResolver.paramP() + ConstantResolver.separator() + "login"
                + ConstantResolver.keyValueSeparator() + ConstantResolver.paramS() + ConstantResolver.separator() + ConstantResolver.prefix()
                + ConstantResolver.keyValueSeparator() + ConstantResolver.paramU() + ConstantResolver.separator() + timestamp
                + ConstantResolver.keyValueSeparator() + ConstantResolver.paramQ() + ConstantResolver.separator() + signature
                + ConstantResolver.keyValueSeparator() + ConstantResolver.paramT() + ConstantResolver.separator() + AppUtils.getVersionName(context)
                + ConstantResolver.keyValueSeparator() + ConstantResolver.paramV() + ConstantResolver.separator() + AppUtils.getStoredValue(context)
                + ConstantResolver.keyValueSeparator() + ConstantResolver.paramD() + ConstantResolver.separator() + AppUtils.loadStoredData(context);
        // The URL is two decoded constants joined together and passed through forceHttpIfLegacy;
        // when GameState.forceHttp is set it also goes through toHttp.
        String url = AppUtils.forceHttpIfLegacy(ConstantResolver.decode(AppConstants.urlPartA).concat(ConstantResolver.decode(AppConstants.loginPath)));
        if (GameState.forceHttp) {
            url = AppUtils.toHttp(url);
        }
        new HttpTask(this, url, 1, body).execute();
    }

    @Override
    public void onResponse(boolean ok, int action, byte[] data, String[] extras) {
        // A failed request, or a result other than OK (case and surrounding spaces ignored),
        // leaves all stored state untouched.
        if (!ok) {
            return;
        }
        try {
            JSONObject reply = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (!"OK".equalsIgnoreCase(reply.optString("result").trim())) {
                return;
            }
            // The fields are read with get methods, so a missing or mistyped one throws
            // JSONException, caught below. A missing user_id writes nothing. Because the
            // preferences commit first, a missing user_code or ruby leaves the preferences updated
            // but GameState and loginSent unchanged.
            SharedPreferences.Editor editor = context.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(PrefKeys.KEY_STORED_VALUE, reply.getString("user_id"));
            editor.putInt(PrefKeys.KEY_STORED_LIMIT, reply.getInt("level_limit"));
            // commit writes synchronously on the calling thread, before GameState changes.
            editor.commit();
            GameState.userCode = reply.getString("user_code");
            GameState.ruby = reply.getInt("ruby");
            GameState.loginSent = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
