// Stand-in for Gson's JsonObject under an invented name: putNumber/putString are addProperty, putTree is add.
package json;

import com.google.gson.JsonObject;

public final class JsonTree {
    public final JsonObject real = new JsonObject();

    public void putNumber(String key, Number value) {
        real.addProperty(key, value);
    }

    public void putString(String key, String value) {
        real.addProperty(key, value);
    }

    public void putTree(String key, JsonTree value) {
        real.add(key, value == null ? null : value.real);
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
