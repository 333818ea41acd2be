package com.fenreria.sdk;

public abstract class AbstractAdClient extends AdObject {
    /**
     * Always passes null to AdObject; subclasses supply no argument.
     */
    protected AbstractAdClient() {
        super(null);
    }
}
