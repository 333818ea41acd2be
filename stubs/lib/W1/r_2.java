// Stand-in for Gson's JsonObject (obfuscated W1.r_2): k()/j() are addProperty for strings/numbers, i() is add().
package W1;

import com.google.gson.JsonObject;

public final class r_2 extends o_2 {
    public r_2() {
        super(new JsonObject());
    }

    public void k(String key, String value) {
        ((JsonObject) real).addProperty(key, value);
    }

    public void j(String key, Number value) {
        ((JsonObject) real).addProperty(key, value);
    }

    public void i(String key, o_2 value) {
        ((JsonObject) real).add(key, value.real);
    }
}
