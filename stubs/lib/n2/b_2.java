// Stand-in for RxJava 2's ConsumerSingleObserver (obfuscated n2.b_2): the real class is final, so this holds one.
package n2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;

public class b_2 implements SingleObserver<Object>, h2.b_2 {
    public final ConsumerSingleObserver<Object> real;

    public b_2(int unused, Consumer<Object> onSuccess, Consumer<? super Throwable> onError) {
        real = new ConsumerSingleObserver<Object>(onSuccess, onError);
    }

    @Override
    public void onSubscribe(Disposable d) {
        real.onSubscribe(d);
    }

    @Override
    public void onSuccess(Object value) {
        real.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        real.onError(e);
    }

    @Override
    public void a() {
        real.dispose();
    }

    @Override
    public boolean isDisposed() {
        return real.isDisposed();
    }
}
