// Stand-in for RxJava 2's SingleSource under an invented name: subscribeActual() subscribes an observer.
package reactivecore;

import io.reactivex.SingleObserver;

public interface SingleSource extends io.reactivex.SingleSource<Object> {
    void subscribeActual(SingleObserver<? super Object> observer);

    @Override
    default void subscribe(SingleObserver<? super Object> observer) {
        subscribeActual(observer);
    }
}
