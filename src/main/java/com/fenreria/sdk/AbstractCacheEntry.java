package com.fenreria.sdk;

public abstract class AbstractCacheEntry extends AdObject {
    /**
     * Always hands null to the AdObject constructor.
     */
    protected AbstractCacheEntry() {
        super(null);
    }
}
