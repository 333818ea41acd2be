package com.fenreria.sdk;

/**
 * Base that always passes null to the AdObject constructor.
 */
public abstract class BaseTaskRunner extends AdObject {
    protected BaseTaskRunner() {
        super(null);
    }
}
