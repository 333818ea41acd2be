/*
 * Wraps an IBinder so it can be passed where an IInterface is expected; asBinder returns the
 * wrapped binder.
 */
package app.ads.bridge;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderHolder implements IInterface {
    public final IBinder binder;

    public BinderHolder(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
