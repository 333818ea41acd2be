/*
 * An abstract AdObject base; its single constructor takes no argument from subclasses.
 */
package com.fenreria.sdk;

public abstract class NativeVideoAdapter extends AdObject {
    /**
     * Always passes null to AdObject; subclasses supply no argument.
     */
    protected NativeVideoAdapter() {
        super(null);
    }
}
