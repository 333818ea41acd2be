/*
 * Packs a target and a kind into a Runnable that can be posted and run later; run() starts the
 * target as an InitTimer.
 */
package deferred;

import app.offline.InitTimer;

/** A step posted for later by kind: kind 1 starts the SDK initializer's timer (InitTimer). */
public final class DeferredAction implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((InitTimer) target).start();
    }
}
