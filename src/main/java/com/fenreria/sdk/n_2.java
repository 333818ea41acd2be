package com.fenreria.sdk;

import java.util.HashMap;

/** The ad queue's requests in flight, by key. */
public final class n_2 extends HashMap {
    public n_2(int kind) {
    }
}
