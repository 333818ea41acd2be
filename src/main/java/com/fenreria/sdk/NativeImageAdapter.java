/*
 * An abstract AdObject base whose only code is a no-argument constructor.
 */
package com.fenreria.sdk;

public abstract class NativeImageAdapter extends AdObject {
    /**
     * Always passes null to AdObject; subclasses supply no argument.
     */
    protected NativeImageAdapter() {
        super(null);
    }
}
