// Stand-in for two merged library helpers: Gson's JsonParser.parseString (parseJson, as a json.JsonNode)
// and the Custom Tabs helper's cached browser package (customTabsPackage).
package support;

import com.google.gson.JsonParser;

import json.JsonNode;

public final class SharedHelper {
    public static String customTabsPackage;

    public static JsonNode parseJson(String json) {
        return JsonNode.wrap(JsonParser.parseString(json));
    }
}
