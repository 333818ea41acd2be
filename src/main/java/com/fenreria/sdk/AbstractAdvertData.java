package com.fenreria.sdk;

public abstract class AbstractAdvertData extends AdObject {
    /**
     * Subclasses build through the AdObject constructor with a null argument.
     */
    protected AbstractAdvertData() {
        super(null);
    }
}
