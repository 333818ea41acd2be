// Stand-in for RxJava 2's ObservableScalarXMap.ScalarDisposable (obfuscated o2.v_2): run() emits the value.
package o2;

import io.reactivex.Observer;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;

public final class v_2 implements h2.b_2, Runnable {
    public final ObservableScalarXMap.ScalarDisposable<Object> real;

    public v_2(Observer<? super Object> observer, Object value) {
        real = new ObservableScalarXMap.ScalarDisposable<Object>(observer, value);
    }

    @Override
    public void a() {
        real.dispose();
    }

    @Override
    public boolean isDisposed() {
        return real.isDisposed();
    }

    @Override
    public void run() {
        real.run();
    }
}
