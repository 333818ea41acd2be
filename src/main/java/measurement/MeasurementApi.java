package measurement;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import com.fenreria.sdk.o0_2;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class MeasurementApi extends o0_2 {
    public final MeasurementManager measurementManager;

    public MeasurementApi(Context context) {
        Object systemService = context.getSystemService(MeasurementManager.class);
        F2.d_2.d("context.getSystemService\u2026:class.java\n            )", systemService);
        this.measurementManager = (MeasurementManager) systemService;
    }

    public Object n(Uri uri, InputEvent inputEvent, x2.d_2 continuation) {
        M2.c_2 cancellableResultAttachContext = new M2.c_2(IntrinsicsKt.intercepted(continuation));
        cancellableResultAttachContext.l();
        this.measurementManager.registerSource(uri, inputEvent, new MeasurementCallback(), new z.b_2(cancellableResultAttachContext));
        Object objAwait = cancellableResultAttachContext.k();
        return objAwait == y2.a_2.COROUTINE_SUSPENDED ? objAwait : v2.e.a;
    }

    public Object o(Uri uri, x2.d_2 continuation) {
        M2.c_2 cancellableResultAttachContext = new M2.c_2(IntrinsicsKt.intercepted(continuation));
        cancellableResultAttachContext.l();
        this.measurementManager.registerTrigger(uri, new MeasurementCallback(), new z.b_2(cancellableResultAttachContext));
        Object objAwait = cancellableResultAttachContext.k();
        return objAwait == y2.a_2.COROUTINE_SUSPENDED ? objAwait : v2.e.a;
    }

    public Object l(ConfigCreator configCreator, x2.d_2 continuation) {
        new M2.c_2(IntrinsicsKt.intercepted(continuation)).l();
        new DeletionRequest.Builder();
        throw null;
    }

    public Object m(x2.d_2 continuation) {
        M2.c_2 cancellableResultAttachContext = new M2.c_2(IntrinsicsKt.intercepted(continuation));
        cancellableResultAttachContext.l();
        this.measurementManager.getMeasurementApiStatus(new MeasurementCallback(), new z.b_2(cancellableResultAttachContext));
        return cancellableResultAttachContext.k();
    }

    public Object p(WebSourceRequest webSourceRequest, x2.d_2 continuation) {
        new M2.c_2(IntrinsicsKt.intercepted(continuation)).l();
        throw null;
    }

    public Object q(WebTriggerRequest webTriggerRequest, x2.d_2 continuation) {
        new M2.c_2(IntrinsicsKt.intercepted(continuation)).l();
        throw null;
    }
}
