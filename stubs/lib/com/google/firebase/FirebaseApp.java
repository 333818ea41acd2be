// Stand-in for Firebase's FirebaseApp: only what AppUnregisterReceiver names, by the library's (private) names.
package com.google.firebase;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    public static final Object LOCK = new Object();
    public static final Map<String, FirebaseApp> INSTANCES = new HashMap<>();

    /**
     * The body is empty in this stub, while Firebase initializes the app's eager components here.
     */
    public void initializeAllApis() {
    }
}
