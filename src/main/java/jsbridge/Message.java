/*
 * Immutable value that ConstantResolver.resolve builds for each bridge call: all four fields are
 * final and set once in the constructor. toString prints only the method and data, so the activity
 * and callback stay out of log text.
 */
package jsbridge;

import android.app.Activity;

import app.offline.OfflineStore;
import com.google.gson.JsonObject;

/**
 * One call from the page through the JavaScript bridge: the method, its data, the screen it came
 * from, and where its result goes (OfflineStore's JavaScript-result role: the page's callback).
 */
public final class Message {
    public final String method;
    public final JsonObject data;
    public final Activity activity;
    public final OfflineStore callback;

    public Message(String method, JsonObject data, Activity activity, OfflineStore callback) {
        this.method = method;
        this.data = data;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public String toString() {
        return "Message(method=" + method + ", data=" + data + ")";
    }
}
