/*
 * Both factories build the JavaScript-call form with kind 0 and always set third to a JsonObject,
 * never null, so a reply built from them always has a params tree.
 */
package common;

import com.google.gson.JsonObject;

/**
 * Three values under one name, merged from two roles: the result of a JavaScript call (first the
 * return code, second the message, third the params tree) and the consent request's device info
 * (first the platform, second the model, third the API level).
 */
public final class ValueTriple {
    public final int kind;
    public int first;
    public Object second;
    public Object third;

    public ValueTriple(int kind) {
        this.kind = kind;
    }

    /** A JavaScript call's success (ret 0) with its params (a JsonObject, or null). */
    public static ValueTriple success(Object params) {
        ValueTriple result = new ValueTriple(0);
        result.first = 0;
        result.second = "success";
        JsonObject tree = new JsonObject();
        // Anything that is not a JsonObject, null included, is replaced by an empty object; a
        // JsonArray or a String, for example, yields {}.
        if (params instanceof JsonObject) {
            tree = (JsonObject) params;
        }
        result.third = tree;
        return result;
    }

    /** A JavaScript call's failure: its code and message, no params. */
    public static ValueTriple error(int code, String message) {
        // Uses kind 0 like success; only first and second separate a failure (the given code and
        // message) from a success (0 and "success").
        ValueTriple result = new ValueTriple(0);
        result.first = code;
        result.second = message;
        result.third = new JsonObject();
        return result;
    }
}
