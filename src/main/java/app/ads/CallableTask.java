/*
 * Runs one of three jobs chosen by the type code given at construction, casting the shared target
 * to the class that job needs. Type 0 builds an F3 around a new E3 made from the owner's context
 * and a string read from its m field. Type 1 wraps a ConfigHolder's data in an H1_2. Any other
 * type checks access and the worker's thread, then throws.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.internal.ads.E3;
import com.google.android.gms.internal.ads.F3;
import com.google.android.gms.internal.measurement.H1_2;

import analytics.Component;
import analytics.Components;
import analytics.ConfigHolder;
import analytics.ServiceRequest;
import analytics.ServiceStub;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    public final int type;
    public final Object target;

    /**
     * Always selects the service-stub branch of call and keeps only the stub as its target.
     */
    public CallableTask(ServiceStub stub, ServiceRequest request, String str) {
        this.type = 2;
        this.target = stub;
    }

    @Override
    public final Object call() {
        int i = this.type;
        if (i == 0) {
            zzs owner = (zzs) this.target;
            String str = owner.m.m;
            Context context = owner.p;
            E3.k(context, false);
            return new F3(new E3(context, str, false));
        } else if (i != 1) {
            ServiceStub stub = (ServiceStub) this.target;
            stub.host.checkAccess();
            Component component = stub.host.worker;
            Components.requireInitialized(component);
            component.checkOnThread();
            throw new IllegalStateException("Unexpected call on client side");
        } else {
            ConfigHolder holder = (ConfigHolder) this.target;
            return new H1_2(holder.data);
        }
    }

    public CallableTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
