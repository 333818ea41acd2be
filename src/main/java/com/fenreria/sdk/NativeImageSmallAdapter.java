/*
 * An abstract AdObject base whose only code is a no-argument constructor.
 */
package com.fenreria.sdk;

public abstract class NativeImageSmallAdapter extends AdObject {
    /**
     * Always passes null to AdObject; subclasses supply no argument.
     */
    protected NativeImageSmallAdapter() {
        super(null);
    }
}
