// Stand-in for RxJava 2's ObservableJust under an invented name: emits one value, then completes.
package operators;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public final class JustObservable implements ObservableSource<Object> {
    public final Object value;

    public JustObservable(Object value) {
        this.value = value;
    }

    @Override
    public void subscribe(Observer<? super Object> observer) {
        Observable.just(value).subscribe(observer);
    }
}
