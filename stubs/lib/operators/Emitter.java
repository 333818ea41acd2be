// Stand-in for RxJava 2's ObservableEmitter under an invented name: hands on to the real emitter.
package operators;

import io.reactivex.ObservableEmitter;

public final class Emitter {
    public final ObservableEmitter<Object> real;

    public Emitter(ObservableEmitter<Object> real) {
        this.real = real;
    }

    public void onNext(Object value) {
        real.onNext(value);
    }

    public void onError(Throwable error) {
        real.onError(error);
    }

    public void onComplete() {
        real.onComplete();
    }
}
