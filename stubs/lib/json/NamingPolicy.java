// Stand-in for Gson's FieldNamingPolicy under an invented name: the real constants under this name.
package json;

import com.google.gson.FieldNamingPolicy;

public final class NamingPolicy {
    public static final FieldNamingPolicy LOWER_CASE_WITH_UNDERSCORES = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
}
