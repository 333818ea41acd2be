// Stand-in for RxJava 2's SingleCreate under an invented name: runOn() is subscribeOn.
package single;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;

public final class CallableSingle {
    public final Single<Object> real;

    public CallableSingle(SingleOnSubscribe<Object> source) {
        real = Single.create(source);
    }

    public reactivecore.SingleSource runOn(Scheduler scheduler) {
        final Single<Object> scheduled = real.subscribeOn(scheduler);
        return new reactivecore.SingleSource() {
            @Override
            public void subscribeActual(SingleObserver<? super Object> observer) {
                scheduled.subscribe(observer);
            }
        };
    }
}
