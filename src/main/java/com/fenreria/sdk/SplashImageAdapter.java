/*
 * An abstract AdObject base with just a no-argument constructor.
 */
package com.fenreria.sdk;

/**
 * Base that always passes null to the AdObject constructor.
 */
public abstract class SplashImageAdapter extends AdObject {
    protected SplashImageAdapter() {
        super(null);
    }
}
