/*
 * Reads the url out of a bridge call's data: null data, a missing key or a non-primitive value
 * gives null, and a number comes back as its text, e.g. 5 gives "5".
 */
package params;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Reads the parameters of a JavaScript bridge call. */
public final class ParamUtils {
    private ParamUtils() {
    }

    /** The call's "url", or null. */
    public static String getUrl(JsonObject data) {
        JsonElement url = data != null ? data.get("url") : null;
        return url != null && url.isJsonPrimitive() ? url.getAsString() : null;
    }
}
