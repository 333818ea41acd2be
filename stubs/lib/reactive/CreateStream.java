// Stand-in for RxJava 2's ObservableCreate under an invented name.
package reactive;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public final class CreateStream extends Stream {
    public CreateStream(ObservableOnSubscribe<Object> source, int unused) {
        super(Observable.create(source));
    }
}
