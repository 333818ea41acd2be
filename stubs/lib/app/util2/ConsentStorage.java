// Stand-in for the consent SDK's (UMP) stored consent values: only the members that OfflineStore and
// AppSetHelper use.
package app.util2;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public final class ConsentStorage {
    public SharedPreferences prefs;
    public final Set<String> set = new HashSet<String>();

    public Object readStoredInfo() {
        return null;
    }
}
