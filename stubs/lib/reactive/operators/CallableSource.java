// Stand-in for RxJava 2's ObservableCreate under an invented name, with the operators called on it:
// runOn() subscribeOn, then() flatMap, deliverOn() observeOn, observe() subscribe.
package reactive.operators;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;

public final class CallableSource extends reactive.Source {
    public CallableSource(ObservableOnSubscribe<Object> source, int unused) {
        super(Observable.create(source));
    }

    private CallableSource(ObservableSource<Object> real) {
        super(real);
    }

    public CallableSource runOn(Scheduler scheduler) {
        return new CallableSource(subscribeOn(scheduler));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public CallableSource then(Function mapper, int maxConcurrency) {
        return new CallableSource(flatMap(mapper, maxConcurrency).cast(Object.class));
    }

    public CallableSource deliverOn(Scheduler scheduler) {
        return new CallableSource(observeOn(scheduler));
    }

    public Disposable observe(Consumer<? super Disposable> onSubscribe, Consumer<? super Object> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError, Functions.EMPTY_ACTION, onSubscribe);
    }
}
