// Stand-in for RxJava 2's LambdaObserver under an invented name: the real class is final, so this holds one.
package reactive.observers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

public final class CallbackObserver implements Observer<Object>, Disposable {
    public final LambdaObserver<Object> real;

    public CallbackObserver(Consumer<? super Object> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        real = new LambdaObserver<Object>(onNext, onError, onComplete, Functions.emptyConsumer());
    }

    @Override
    public void onSubscribe(Disposable d) {
        real.onSubscribe(d);
    }

    @Override
    public void onNext(Object value) {
        real.onNext(value);
    }

    @Override
    public void onError(Throwable e) {
        real.onError(e);
    }

    @Override
    public void onComplete() {
        real.onComplete();
    }

    @Override
    public void dispose() {
        real.dispose();
    }

    @Override
    public boolean isDisposed() {
        return real.isDisposed();
    }
}
