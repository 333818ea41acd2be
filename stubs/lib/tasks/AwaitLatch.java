// Stand-in for Play services' Tasks await listener: only what FenreriaUtils names (the latch it waits on).
package tasks;

import java.util.concurrent.CountDownLatch;

public final class AwaitLatch implements SuccessCallback, FailureCallback, CancelCallback {
    public final Object latch = new CountDownLatch(1);

    public AwaitLatch(int kind) {
    }
}
