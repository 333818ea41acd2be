package com.fenreria.sdk;

public abstract class AbstractAdvertEntry extends AdObject {
    /**
     * Always hands null to the AdObject constructor.
     */
    protected AbstractAdvertEntry() {
        super(null);
    }
}
