// Stand-in for Gson's Gson (obfuscated W1.l_2): d() is fromJson(json, type); the real class is final, so this
// holds one.
package W1;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class l_2 {
    public final Gson real;

    public l_2(Gson real) {
        this.real = real;
    }

    public Object d(Class<?> type, String json) throws t_2 {
        try {
            return real.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            throw new t_2(e);
        }
    }
}
