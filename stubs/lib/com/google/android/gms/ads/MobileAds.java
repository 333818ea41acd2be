// Stand-in for Google Mobile Ads' MobileAds: initialise (done at once, remembered for the running
// application) and the app-wide mute setting.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Collections;
import java.util.Map;

public class MobileAds {
    private static Context initializedFor;
    private static boolean appMuted;

    private MobileAds() {
    }

    public static synchronized void initialize(Context context) {
        initializedFor = context.getApplicationContext();
    }

    /** Null until initialize has been called in this application. */
    public static synchronized InitializationStatus getInitializationStatus() {
        if (initializedFor == null || initializedFor != android.app.ActivityThread.currentApplication()) {
            return null;
        }
        return new InitializationStatus() {
            @Override
            public Map<String, Object> getAdapterStatusMap() {
                return Collections.emptyMap();
            }
        };
    }

    public static synchronized void setAppMuted(boolean muted) {
        appMuted = muted;
    }
}
