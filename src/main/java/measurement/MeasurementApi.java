/*
 * Adapts the platform Android measurement service to the continuation-passing form its superclass
 * expects. The constructor looks the service up once and keeps it in a field. Each working method
 * follows the same order: it builds an M2.c_2 from the intercepted continuation, calls l() on it,
 * and hands it to the platform call wrapped in z.b_2 next to a new MeasurementCallback. It then
 * returns whatever k() yields.
 */
package measurement;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class MeasurementApi extends androidx.privacysandbox.ads.adservices.measurement.MeasurementManager {
    /**
     * Service instance fetched from the Context at construction; every request method calls
     * through it.
     */
    public final MeasurementManager measurementManager;

    public MeasurementApi(Context context) {
        // The lookup by class object goes through the Context's own service registry, so the
        // result depends on what the device provides.
        Object systemService = context.getSystemService(MeasurementManager.class);
        F2.d_2.d("context.getSystemService\u2026:class.java\n            )", systemService);
        this.measurementManager = (MeasurementManager) systemService;
    }

    /**
     * A suspension from k() is passed back as is, so the caller can resume later; any other value
     * is replaced by v2.e.a.
     */
    public Object registerSource(Uri uri, InputEvent inputEvent, x2.d_2 continuation) {
        M2.c_2 cancellableResultAttachContext = new M2.c_2(IntrinsicsKt.intercepted(continuation));
        cancellableResultAttachContext.l();
        this.measurementManager.registerSource(uri, inputEvent, new MeasurementCallback(), new z.b_2(cancellableResultAttachContext));
        Object objAwait = cancellableResultAttachContext.k();
        // Compared by reference with y2.a_2.COROUTINE_SUSPENDED, so only that exact marker object
        // counts as suspended.
        return objAwait == y2.a_2.COROUTINE_SUSPENDED ? objAwait : v2.e.a;
    }

    /**
     * Same sequence as registerSource, but there is no InputEvent, and the platform call takes
     * only the trigger Uri.
     */
    public Object registerTrigger(Uri uri, x2.d_2 continuation) {
        M2.c_2 cancellableResultAttachContext = new M2.c_2(IntrinsicsKt.intercepted(continuation));
        cancellableResultAttachContext.l();
        this.measurementManager.registerTrigger(uri, new MeasurementCallback(), new z.b_2(cancellableResultAttachContext));
        Object objAwait = cancellableResultAttachContext.k();
        return objAwait == y2.a_2.COROUTINE_SUSPENDED ? objAwait : v2.e.a;
    }

    public Object deleteRegistrations(ConfigCreator configCreator, x2.d_2 continuation) {
        new M2.c_2(IntrinsicsKt.intercepted(continuation)).l();
        new DeletionRequest.Builder();
        throw null;
    }

    /**
     * Unlike the registration methods, k()'s value is returned without mapping, so the status
     * value itself reaches the caller.
     */
    public Object getMeasurementApiStatus(x2.d_2 continuation) {
        M2.c_2 cancellableResultAttachContext = new M2.c_2(IntrinsicsKt.intercepted(continuation));
        cancellableResultAttachContext.l();
        this.measurementManager.getMeasurementApiStatus(new MeasurementCallback(), new z.b_2(cancellableResultAttachContext));
        return cancellableResultAttachContext.k();
    }

    public Object registerWebSource(WebSourceRequest webSourceRequest, x2.d_2 continuation) {
        new M2.c_2(IntrinsicsKt.intercepted(continuation)).l();
        throw null;
    }

    public Object registerWebTrigger(WebTriggerRequest webTriggerRequest, x2.d_2 continuation) {
        new M2.c_2(IntrinsicsKt.intercepted(continuation)).l();
        throw null;
    }
}
