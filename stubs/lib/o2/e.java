// Stand-in for RxJava 2's ObservableCreate emitter (obfuscated o2.e): e() is onNext, c() is onComplete; both
// hand on to the real ObservableEmitter.
package o2;

import io.reactivex.ObservableEmitter;

public final class e {
    public final ObservableEmitter<Object> real;

    public e(ObservableEmitter<Object> real) {
        this.real = real;
    }

    public void e(Object value) {
        real.onNext(value);
    }

    public void c() {
        real.onComplete();
    }
}
