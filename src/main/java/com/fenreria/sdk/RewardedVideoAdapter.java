/*
 * An abstract AdObject base whose only code is a no-argument constructor.
 */
package com.fenreria.sdk;

public abstract class RewardedVideoAdapter extends AdObject {
    /**
     * Always passes null to AdObject; subclasses supply no argument.
     */
    protected RewardedVideoAdapter() {
        super(null);
    }
}
