// Stand-in for RxJava 2's ObservableEmpty under an invented name: INSTANCE completes at once.
package app.stream;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public final class EmptyStream {
    public static final ObservableSource<Object> INSTANCE = Observable.empty();
}
