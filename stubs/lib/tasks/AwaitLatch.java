// Stand-in for Play services' Tasks await listener: only what FenreriaUtils names (the latch it waits on).
package tasks;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.CountDownLatch;

public final class AwaitLatch implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    /**
     * Play services' listener callbacks count this latch down; nothing does here.
     */
    public final Object latch = new CountDownLatch(1);

    public AwaitLatch(int kind) {
    }
}
