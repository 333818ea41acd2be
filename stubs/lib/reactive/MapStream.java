// Stand-in for RxJava 2's ObservableMap under an invented name.
package reactive;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class MapStream extends Stream {
    public MapStream(ObservableSource<Object> source, Function<Object, Object> mapper, int unused) {
        super(Observable.wrap(source).map(mapper));
    }
}
