package com.fenreria.sdk;

import android.app.Application;

/**
 * Made once when the SDK becomes ready (MultiCallback 7) and kept in g; no job reads more of it.
 */
public final class E0_2 {
    public static E0_2 g;

    public E0_2(Application app) {
    }
}
