// Stand-in for RxJava 2's ObservableOnSubscribe under an invented name: fetchAdvertisingId() gets the emitter.
package app.source;

import app.stream.Emitter;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public interface TaskSource extends ObservableOnSubscribe<Object> {
    void fetchAdvertisingId(Emitter emitter);

    @Override
    default void subscribe(ObservableEmitter<Object> emitter) {
        fetchAdvertisingId(new Emitter(emitter));
    }
}
