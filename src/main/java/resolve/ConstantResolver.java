/*
 * Turns a bridge call's JSON text into a Message. The text must be an object with a non-empty
 * method, data defaults to an empty object, and the result target is built from the session's
 * WebView, the page URL and the named callback. Any malformed payload ends in a BridgeException
 * that carries the raw text.
 */
package resolve;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.fenreria.sdk.Session;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.offline.OfflineStore;
import jsbridge.BridgeException;
import jsbridge.Message;

/**
 * Reads one JavaScript bridge call (the JS bridge registry's parser): a JSON object
 * {"method": name, "data": {...}, "callback": js function name}; the result of the call goes back
 * to that function on the page that made it.
 */
public final class ConstantResolver {
    public static Message resolve(Activity activity, Session session, String url, String payload)
            throws BridgeException {
        JsonObject call;
        try {
            JsonElement element = JsonParser.parseString(payload);
            if (!element.isJsonObject()) {
                throw new BridgeException("not an object: " + payload);
            }
            call = element.getAsJsonObject();
        } catch (RuntimeException e) {
            throw new BridgeException("bad payload: " + payload);
        }
        String method = string(call, "method");
        // string() gives null for a missing or non-primitive method, and isEmpty rejects both null
        // and an empty name.
        if (TextUtils.isEmpty(method)) {
            throw new BridgeException("no method: " + payload);
        }
        JsonElement data = call.get("data");
        // Callers always get an object: missing or non-object data becomes an empty one.
        JsonObject record = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        WebView view = session.webView;
        OfflineStore callback = new OfflineStore(view, url, string(call, "callback"));
        return new Message(method, record, activity, callback);
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }
}
