// Stand-in for RxJava 2's ObservableOnSubscribe under an invented name: subscribe() gets a flowops.Emitter.
package tasks;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public interface TaskSource extends ObservableOnSubscribe<Object> {
    void subscribe(flowops.Emitter emitter);

    @Override
    default void subscribe(ObservableEmitter<Object> emitter) {
        subscribe(new flowops.Emitter(emitter));
    }
}
