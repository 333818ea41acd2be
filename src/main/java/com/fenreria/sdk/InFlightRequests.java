/*
 * A plain HashMap holding requests in flight, with no logic of its own.
 */
package com.fenreria.sdk;

import java.util.HashMap;

/** The ad queue's requests in flight, by key. */
public final class InFlightRequests extends HashMap {
    public InFlightRequests(int kind) {
    }
}
