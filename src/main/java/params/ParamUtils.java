package params;

import json.JsonNode;
import json.Record;

/** Reads the parameters of a JavaScript bridge call. */
public final class ParamUtils {
    private ParamUtils() {
    }

    /** The call's "url", or null. */
    public static String getUrl(Record data) {
        JsonNode url = data != null ? data.get("url") : null;
        return url != null && url.real.isJsonPrimitive() ? url.getAsString() : null;
    }
}
