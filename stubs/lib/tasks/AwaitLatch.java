// Stand-in for Play services' Tasks await listener: counts down once the task ends, whichever way.
package tasks;

import java.util.concurrent.CountDownLatch;

public final class AwaitLatch implements SuccessCallback, FailureCallback, CancelCallback {
    public final Object latch = new CountDownLatch(1);

    public AwaitLatch(int kind) {
    }

    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) latch).countDown();
    }

    @Override
    public void onFailure(Exception error) {
        ((CountDownLatch) latch).countDown();
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) latch).countDown();
    }
}
