/*
 * An abstract AdObject base; its single constructor takes no argument from subclasses.
 */
package com.fenreria.sdk;

public abstract class RewardedVideoAdapter1 extends AdObject {
    /**
     * Subclasses build through the AdObject constructor with a null argument.
     */
    protected RewardedVideoAdapter1() {
        super(null);
    }
}
