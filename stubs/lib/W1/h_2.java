// Stand-in for Gson's FieldNamingPolicy (obfuscated W1.h_2): the real constants under this name.
package W1;

import com.google.gson.FieldNamingPolicy;

public final class h_2 {
    public static final FieldNamingPolicy LOWER_CASE_WITH_UNDERSCORES = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;

    private h_2() {
    }
}
