// Stand-in for RxJava 2's ObservableOnSubscribe under an invented name: subscribe() gets an operators.Emitter.
package observable;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public interface OnSubscribe extends ObservableOnSubscribe<Object> {
    void subscribe(operators.Emitter emitter);

    @Override
    default void subscribe(ObservableEmitter<Object> emitter) {
        subscribe(new operators.Emitter(emitter));
    }
}
