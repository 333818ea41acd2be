// Stand-in for RxJava 2's SingleObserveOn observer (obfuscated p2.c_2): passes each signal on to the downstream
// observer on the given scheduler, through the real observeOn.
package p2;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;

public class c_2 implements SingleObserver<Object> {
    private SingleEmitter<Object> upstream;

    public c_2(SingleObserver<? super Object> downstream, Scheduler scheduler) {
        Single.create(new SingleOnSubscribe<Object>() {
            @Override
            public void subscribe(SingleEmitter<Object> emitter) {
                upstream = emitter;
            }
        }).observeOn(scheduler).subscribe(downstream);
    }

    @Override
    public void onSubscribe(Disposable d) {
        upstream.setDisposable(d);
    }

    @Override
    public void onSuccess(Object value) {
        upstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        upstream.onError(e);
    }
}
