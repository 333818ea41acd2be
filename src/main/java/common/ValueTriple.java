package common;

import json.JsonNode;
import json.JsonTree;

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

    /** A JavaScript call's success (ret 0) with its params (a json.JsonTree or json.Record, or null). */
    public static ValueTriple success(Object params) {
        ValueTriple result = new ValueTriple(0);
        result.first = 0;
        result.second = "success";
        JsonTree tree = new JsonTree();
        if (params instanceof JsonTree) {
            tree = (JsonTree) params;
        } else if (params instanceof JsonNode) {
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> entry
                    : ((JsonNode) params).real.getAsJsonObject().entrySet()) {
                tree.real.add(entry.getKey(), entry.getValue());
            }
        }
        result.third = tree;
        return result;
    }

    /** A JavaScript call's failure: its code and message, no params. */
    public static ValueTriple error(int code, String message) {
        ValueTriple result = new ValueTriple(0);
        result.first = code;
        result.second = message;
        result.third = new JsonTree();
        return result;
    }
}
