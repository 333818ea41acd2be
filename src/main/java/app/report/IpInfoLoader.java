/*
 * Parses the lookup's JSON reply and writes four text preferences keyed by the current user code.
 */
package app.report;

import android.content.Context;

import app.util.AppUtils;

import core.GameState;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps the IP lookup's country, city, region and org under the user code, where UserInfo reads them. */
public final class IpInfoLoader implements ResponseCallback {
    /**
     * Must be set before the reply arrives, because the preference writes use it.
     */
    public Context context;

    @Override
    public void onResponse(boolean ok, int action, byte[] data, String[] extras) {
        // A failed request writes nothing, so earlier values stay.
        if (!ok) {
            return;
        }
        try {
            JSONObject reply = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // The code is read when the reply arrives: with code u7, the keys become country_u7,
            // city_u7 and so on.
            String userCode = GameState.userCode;
            // optString turns a missing key into empty text, which replaces any earlier stored
            // value.
            AppUtils.setStringPref(context, "country_" + userCode, reply.optString("country"));
            AppUtils.setStringPref(context, "city_" + userCode, reply.optString("city"));
            AppUtils.setStringPref(context, "region_" + userCode, reply.optString("region"));
            AppUtils.setStringPref(context, "org_" + userCode, reply.optString("org"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
