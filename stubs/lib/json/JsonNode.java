// Stand-in for Gson's JsonElement under an invented name: holds the real element.
package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class JsonNode {
    public final JsonElement real;

    public JsonNode(JsonElement real) {
        this.real = real;
    }

    public static JsonNode wrap(JsonElement real) {
        if (real == null) {
            return null;
        }
        return real.isJsonObject() ? new Record((JsonObject) real) : new JsonNode(real);
    }

    public Record getAsRecord() {
        return this instanceof Record ? (Record) this : new Record(real.getAsJsonObject());
    }

    public String getAsString() {
        return real.getAsString();
    }

    public boolean getAsBoolean() {
        return real.getAsBoolean();
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
