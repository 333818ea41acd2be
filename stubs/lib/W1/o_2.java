// Stand-in for Gson's JsonElement (obfuscated W1.o_2): holds the real element.
package W1;

import com.google.gson.JsonElement;

public class o_2 {
    public final JsonElement real;

    public o_2(JsonElement real) {
        this.real = real;
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
