package com.fenreria.sdk;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

// Parses a json response body into a target data class, optionally
// navigating into a nested sub-tree first via a path of keys.
public final class JsonResponseParser {
    // Shared mapper with snake_case field naming and the AdvertData deserializer.
    public static final Gson MAPPER = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(AdvertData.class, new AdResponseParser())
            .create();

    public final Class targetClass;
    public final String[] path;

    public JsonResponseParser(Class targetClass) {
        this(targetClass, new String[0]);
    }

    public JsonResponseParser(Class targetClass, String... path) {
        this.targetClass = targetClass;
        this.path = path;
    }

    // Walks the configured path (if any) and converts the resulting
    // element into an instance of `targetClass`, translating parse errors.
    public final Object parse(JsonElement element) {
        JsonElement target = element;
        // An empty path parses the element itself. The walk runs outside the try block, so a
        // missing key or a non-object step fails as a plain runtime exception, not as
        // JsonParseException.
        if (path != null && path.length > 0) {
            for (String key : path) {
                target = target.getAsJsonObject().get(key);
            }
        }
        try {
            Object result = MAPPER.fromJson(target, targetClass);
            if (result != null) {
                return result;
            }
            // A null result, for example from a JSON null, reports the whole input element rather
            // than the sub-tree. The catch below rethrows it with the same message.
            throw new JsonParseException("json parse error: \n"
                    + new GsonBuilder().setPrettyPrinting().create().toJson(element));
        } catch (Exception e) {
            throw new JsonParseException(e.getMessage());
        }
    }
}
