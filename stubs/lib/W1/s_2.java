// Stand-in for Gson's JsonPrimitive (obfuscated W1.s_2).
package W1;

import com.google.gson.JsonPrimitive;

public final class s_2 extends o_2 {
    public s_2(Boolean value) {
        super(new JsonPrimitive(value));
    }

    public s_2(Character value) {
        super(new JsonPrimitive(value));
    }
}
