// Stand-in for Firebase's FirebaseApp (under the decompiled package app.core): only what AppUnregisterReceiver names.
package app.core;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    public static final Object j = new Object();
    public static final Map<String, FirebaseApp> l = new HashMap<>();

    public void d() {
    }
}
