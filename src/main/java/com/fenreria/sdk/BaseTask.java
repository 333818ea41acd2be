package com.fenreria.sdk;

/**
 * Base that always passes null to the AdObject constructor.
 */
public abstract class BaseTask extends AdObject {
    protected BaseTask() {
        super(null);
    }
}
