// Stand-in for Gson's GsonBuilder under an invented name: namingPolicy is the field naming policy, create() and
// build() make the mapper.
package json;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

public final class JsonBuilder {
    public FieldNamingPolicy namingPolicy = FieldNamingPolicy.IDENTITY;

    public JsonMapper create() {
        return new JsonMapper(new GsonBuilder().setFieldNamingPolicy(namingPolicy).create());
    }

    public JsonMapper build() {
        return create();
    }
}
