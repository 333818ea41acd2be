// Stand-in for Gson's JsonSyntaxException (obfuscated W1.t_2): the real class is final, so this wraps it.
package W1;

import com.google.gson.JsonParseException;

public final class t_2 extends JsonParseException {
    public t_2(Throwable cause) {
        super(cause);
    }
}
