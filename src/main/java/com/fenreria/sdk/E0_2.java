package com.fenreria.sdk;

import android.app.Application;
import android.content.Context;

/**
 * Made once when the SDK becomes ready (MultiCallback 7); holds the application context for the
 * SDK's later work.
 */
public final class E0_2 {
    public static E0_2 g;
    public final Context context;

    public E0_2(Application app) {
        this.context = app.getApplicationContext();
    }
}
