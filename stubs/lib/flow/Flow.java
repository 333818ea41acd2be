// Stand-in for RxJava 2's Observable under an invented name (fromArray, flatMap): hands on to the real Observable.
package flow;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

public class Flow implements ObservableSource<Object> {
    public final Observable<Object> real;

    public Flow(ObservableSource<Object> real) {
        this.real = Observable.wrap(real);
    }

    public static Flow fromArray(Object[] items) {
        return new Flow(Observable.fromArray(items));
    }

    @Override
    public void subscribe(Observer<? super Object> observer) {
        real.subscribe(observer);
    }

    public Flow flatMap(final Function mapper, int maxConcurrency) {
        return new Flow(real.flatMap(new Function<Object, ObservableSource<Object>>() {
            @Override
            public ObservableSource<Object> apply(Object value) throws Exception {
                return (ObservableSource<Object>) mapper.apply(value);
            }
        }, maxConcurrency));
    }
}
