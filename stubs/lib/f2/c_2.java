// Stand-in for RxJava 2's ObservableOnSubscribe (obfuscated f2.c_2): c() receives the emitter.
package f2;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public interface c_2 extends ObservableOnSubscribe<Object> {
    void c(o2.e emitter);

    @Override
    default void subscribe(ObservableEmitter<Object> emitter) {
        c(new o2.e(emitter));
    }
}
