/*
 * Lets threads block on a boolean flag using the object's monitor: await waits until signal sets
 * the flag, and reset clears it for reuse. zza_2 is separate from the waiting logic. For kinds 2
 * and 3 it passes the current flag to a Vi, and for any other kind it sends a fixed request
 * through a QE.
 */
package threading;

import com.google.android.gms.internal.ads.Hq;
import com.google.android.gms.internal.ads.ResponseHandler;
import com.google.android.gms.internal.ads.QE;
import com.google.android.gms.internal.ads.Tp;
import com.google.android.gms.internal.ads.Vi;
import com.google.android.gms.internal.ads.Yi;

/*
 * A resettable latch; kind selects what zza_2 hands to its argument.
 */
public final class SignalLatch implements Yi, Tp {

    public final int kind;

    public boolean signaled;

    public SignalLatch(int kind) {
        this.kind = kind;
    }

    /**
     * The source is only checked for null after the fields are set; it is not stored.
     */
    public SignalLatch(ResponseHandler source, boolean signaled) {
        this.kind = 0;
        this.signaled = signaled;
        if (source == null) throw new NullPointerException();
    }

    public SignalLatch(int kind, boolean signaled) {
        this.kind = kind;
        this.signaled = signaled;
    }

    /**
     * An interrupt does not end the wait. The loop keeps waiting until signaled, then restores the
     * thread's interrupt status.
     */
    public synchronized void await() {
        boolean interrupted = false;
        while (!signaled) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) Thread.currentThread().interrupt();
    }

    public synchronized void reset() {
        signaled = false;
    }

    /**
     * Only the first call after construction or reset returns true and wakes waiters; repeated
     * calls return false.
     */
    public synchronized boolean signal() {
        if (signaled) return false;
        signaled = true;
        notifyAll();
        return true;
    }

    @Override
    public void zza_2(Object nativeEvent) {
        // Kind 0, as set by the ResponseHandler constructor, takes the default branch.
        switch (kind) {
            case 3: ((Vi) nativeEvent).N(signaled); break;
            case 2: ((Vi) nativeEvent).m(signaled); break;
            default:
                QE request = (QE) nativeEvent;
                request.f(request.l(), 23, new Hq(25, (byte) 0));
                break;
        }
    }
}
