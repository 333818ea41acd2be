// Stand-in for Gson's GsonBuilder (obfuscated W1.m_2): c is the field naming policy, a() is create().
package W1;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

public final class m_2 {
    public FieldNamingPolicy c = FieldNamingPolicy.IDENTITY;

    public l_2 a() {
        return new l_2(new GsonBuilder().setFieldNamingPolicy(c).create());
    }
}
