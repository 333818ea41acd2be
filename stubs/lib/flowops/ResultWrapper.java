// Stand-in for RxJava 2's ObservableJust under an invented name: emits one value.
package flowops;

import io.reactivex.Observable;

public final class ResultWrapper extends reactive.Stream {
    public ResultWrapper(Object value) {
        super(Observable.just(value));
    }
}
