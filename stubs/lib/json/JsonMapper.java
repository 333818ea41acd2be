// Stand-in for Gson's Gson under an invented name; the real class is final, so this holds one.
package json;

import com.google.gson.Gson;

public final class JsonMapper {
    public final Gson real;

    public JsonMapper(Gson real) {
        this.real = real;
    }

    public String toJson(Object value) {
        return real.toJson(value);
    }

    public Object fromJson(JsonNode node, Class<?> type) {
        return node == null ? null : real.fromJson(node.real, type);
    }

    public JsonNode toTree(Object value) {
        return JsonNode.wrap(real.toJsonTree(value));
    }
}
