// Stand-in for the consent SDK's (UMP) stored-info reader: only what BackgroundTask (id 20) names.
package app.util2;

import org.json.JSONObject;

public class StoredInfoProvider {
    public JSONObject toJson() {
        return null;
    }
}
