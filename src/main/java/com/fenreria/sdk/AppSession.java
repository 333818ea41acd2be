/*
 * Holds a static instance slot; the constructor ignores the Application it is given.
 */
package com.fenreria.sdk;

import android.app.Application;

/**
 * Made once when the SDK becomes ready (MultiCallback 7) and kept in instance; nothing reads more of it.
 */
public final class AppSession {
    public static AppSession instance;

    public AppSession(Application app) {
    }
}
