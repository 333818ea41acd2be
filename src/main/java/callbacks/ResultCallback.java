/*
 * Parses a game server reply as UTF-8 JSON and, when its result is OK, copies fields into
 * GameState; kind picks which fields. For kind 8 every field is optional: a missing key keeps the
 * current GameState value, and a numeric flag counts as on only when it equals 1. Every kind also
 * takes ruby when it is present. A malformed reply is printed and otherwise ignored.
 */
package callbacks;

import app.report.ResponseCallback;

import core.GameState;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the game server's replies into GameState. kind 8: the version reply (Splash) with the
 * latest version, the update and push messages, the ad flags and the toast; kind 9: the win report.
 * Every reply with "result" OK may carry the user's "ruby" count.
 */
public final class ResultCallback implements ResponseCallback {
    /**
     * Only the value 8 reads the version fields; any other value reads ruby alone.
     */
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(boolean ok, int action, byte[] data, String[] extras) {
        // A null body is ignored as well, so the String constructor never receives null.
        if (!ok || data == null) {
            return;
        }
        try {
            JSONObject reply = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // optString gives an empty string when result is missing, so such a reply is ignored
            // the same way as a failure.
            if (!"OK".equalsIgnoreCase(reply.optString("result").trim())) {
                return;
            }
            if (kind == 8) {
                GameState.latestVersion = reply.optString("version", GameState.latestVersion);
                GameState.updateMessage = reply.optString("message", GameState.updateMessage);
                // The current boolean, turned into 1 or 0, is the default, so a missing key keeps
                // it. For example, forceUpdate true and no force_update key gives 1, which stays
                // true; a value of 2 turns it off.
                GameState.forceUpdate = reply.optInt("force_update", GameState.forceUpdate ? 1 : 0) == 1;
                GameState.pushMessage = reply.optString("push", GameState.pushMessage);
                GameState.toastMessage = reply.optString("toast", GameState.toastMessage);
                GameState.bannerAdEnabled = reply.optInt("banner", GameState.bannerAdEnabled ? 1 : 0) == 1;
                // interstitialMode and rewardMode keep the raw integer instead of turning it into
                // a flag.
                GameState.interstitialMode = reply.optInt("interstitial", GameState.interstitialMode);
                GameState.interstitialEnabled = reply.optInt("win_interstitial", GameState.interstitialEnabled ? 1 : 0) == 1;
                GameState.interactiveAdEnabled = reply.optInt("interactive", GameState.interactiveAdEnabled ? 1 : 0) == 1;
                GameState.rewardMode = reply.optInt("reward", GameState.rewardMode);
                GameState.adsEnabled = reply.optInt("ads", GameState.adsEnabled ? 1 : 0) == 1;
                // After a kind 8 reply, adsDisabled is always the opposite of adsEnabled.
                GameState.adsDisabled = !GameState.adsEnabled;
            }
            if (reply.has("ruby")) {
                // getInt throws when ruby is present but not a number; the catch then leaves the
                // kind 8 fields already set in place.
                GameState.ruby = reply.getInt("ruby");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
