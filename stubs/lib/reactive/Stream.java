// Stand-in for RxJava 2's Observable under an invented name: each operator hands on to the real Observable.
package reactive;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class Stream implements ObservableSource<Object> {
    public final Observable<Object> real;

    public Stream(ObservableSource<Object> real) {
        this.real = Observable.wrap(real);
    }

    @Override
    public void subscribe(Observer<? super Object> observer) {
        real.subscribe(observer);
    }

    public Stream subscribeOn(Scheduler scheduler) {
        return new Stream(real.subscribeOn(scheduler));
    }

    public Stream observeOn(Scheduler scheduler) {
        return new Stream(real.observeOn(scheduler));
    }

    public Disposable subscribe(Consumer<? super Object> onNext) {
        return real.subscribe(onNext);
    }

    public Disposable subscribeWith(Consumer<? super Object> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        return real.subscribe(onNext, onError, onComplete);
    }
}
