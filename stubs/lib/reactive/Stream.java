// Stand-in for RxJava 2's Observable under an invented name: each operator (fromArray, flatMap, subscribeOn,
// observeOn, subscribe) hands on to the real Observable.
package reactive;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class Stream implements ObservableSource<Object> {
    public final Observable<Object> real;

    public Stream(ObservableSource<Object> real) {
        this.real = Observable.wrap(real);
    }

    public static Stream fromArray(Object[] items) {
        return new Stream(Observable.fromArray(items));
    }

    @Override
    public void subscribe(Observer<? super Object> observer) {
        real.subscribe(observer);
    }

    public Stream flatMap(final Function mapper, int maxConcurrency) {
        return new Stream(real.flatMap(new Function<Object, ObservableSource<Object>>() {
            @Override
            public ObservableSource<Object> apply(Object value) throws Exception {
                return (ObservableSource<Object>) mapper.apply(value);
            }
        }, maxConcurrency));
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
