// Stand-in for RxJava 2's ObservableOnSubscribe under an invented name: subscribe() gets a reactive.Emitter.
package reactivecore;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public interface OnSubscribe extends ObservableOnSubscribe<Object> {
    void subscribe(reactive.Emitter emitter);

    @Override
    default void subscribe(ObservableEmitter<Object> emitter) {
        subscribe(new reactive.Emitter(emitter));
    }
}
