// Stand-in for Gson's JsonObject under an invented name.
package json;

import com.google.gson.JsonObject;

public final class Record extends JsonNode {
    public Record() {
        this(new JsonObject());
    }

    public Record(JsonObject real) {
        super(real);
    }

    public JsonNode get(String key) {
        return JsonNode.wrap(((JsonObject) real).get(key));
    }

    public void addProperty(String key, String value) {
        ((JsonObject) real).addProperty(key, value);
    }
}
