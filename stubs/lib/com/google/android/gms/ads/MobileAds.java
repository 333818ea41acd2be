// Stand-in for Google Mobile Ads' MobileAds: initialise (done at once, remembered for the running
// application); setAppMuted changes nothing here.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;

public class MobileAds {
    private static Context initializedFor;

    public static synchronized void initialize(Context context) {
        initializedFor = context.getApplicationContext();
    }

    /** Null until initialize has been called in this application. */
    public static synchronized InitializationStatus getInitializationStatus() {
        if (initializedFor == null || initializedFor != android.app.ActivityThread.currentApplication()) {
            return null;
        }
        return new InitializationStatus() {
        };
    }

    /**
     * Ignored here; the library mutes ad audio app-wide.
     */
    public static void setAppMuted(boolean muted) {
    }
}
