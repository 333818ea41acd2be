// Stand-in for Gson's GsonBuilder under an invented name: namingPolicy is the field naming policy, build() makes
// the mapper.
package json;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

public final class MapperBuilder {
    public FieldNamingPolicy namingPolicy = FieldNamingPolicy.IDENTITY;

    public JsonMapper build() {
        return new JsonMapper(new GsonBuilder().setFieldNamingPolicy(namingPolicy).create());
    }
}
