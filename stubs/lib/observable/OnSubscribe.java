// Stand-in for RxJava 2's ObservableOnSubscribe under an invented name: subscribe() gets a flowops.Emitter.
package observable;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public interface OnSubscribe extends ObservableOnSubscribe<Object> {
    void subscribe(flowops.Emitter emitter);

    @Override
    default void subscribe(ObservableEmitter<Object> emitter) {
        subscribe(new flowops.Emitter(emitter));
    }
}
