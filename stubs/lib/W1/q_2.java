// Stand-in for Gson's JsonNull (obfuscated W1.q_2): m is the single instance.
package W1;

import com.google.gson.JsonNull;

public final class q_2 extends o_2 {
    public static final q_2 m = new q_2();

    private q_2() {
        super(JsonNull.INSTANCE);
    }
}
