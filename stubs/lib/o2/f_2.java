// Stand-in for RxJava 2's ObservableCreate (obfuscated o2.f_2) with the Observable methods called on it:
// h() subscribeOn, c() observeOn, d()/e() subscribe. Hands on to the real Observable.
package o2;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class f_2 extends Observable<Object> {
    public final ObservableSource<Object> real;

    public f_2(ObservableOnSubscribe<Object> source, int unused) {
        this(Observable.create(source));
    }

    public f_2(ObservableSource<Object> real) {
        this.real = real;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        real.subscribe(observer);
    }

    public f_2 h(Scheduler scheduler) {
        return new f_2(subscribeOn(scheduler));
    }

    public f_2 c(Scheduler scheduler) {
        return new f_2(observeOn(scheduler));
    }

    public h2.b_2 d(Consumer<Object> onNext) {
        return h2.b_2.wrap(subscribe(onNext));
    }

    public h2.b_2 e(Consumer<Object> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        return h2.b_2.wrap(subscribe(onNext, onError, onComplete));
    }
}
