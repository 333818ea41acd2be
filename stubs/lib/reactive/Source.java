// Stand-in for RxJava 2's Observable base class under an invented name: hands on to a real ObservableSource.
package reactive;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public class Source extends Observable<Object> {
    public final ObservableSource<Object> real;

    public Source(ObservableSource<Object> real) {
        this.real = real;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        real.subscribe(observer);
    }
}
