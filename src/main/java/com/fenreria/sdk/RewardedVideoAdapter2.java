/*
 * An abstract AdObject base with just a no-argument constructor.
 */
package com.fenreria.sdk;

public abstract class RewardedVideoAdapter2 extends AdObject {
    /**
     * Always hands null to the AdObject constructor.
     */
    protected RewardedVideoAdapter2() {
        super(null);
    }
}
