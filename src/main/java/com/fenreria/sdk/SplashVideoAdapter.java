/*
 * An abstract AdObject base with just a no-argument constructor.
 */
package com.fenreria.sdk;

/**
 * Base that always passes null to the AdObject constructor.
 */
public abstract class SplashVideoAdapter extends AdObject {
    protected SplashVideoAdapter() {
        super(null);
    }
}
