// Stand-in for RxJava 2's SingleSource (obfuscated f2.j_2): a() subscribes an observer.
package f2;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

public interface j_2 extends SingleSource<Object> {
    void a(SingleObserver<? super Object> observer);

    @Override
    default void subscribe(SingleObserver<? super Object> observer) {
        a(observer);
    }

    static j_2 wrap(final SingleSource<Object> real) {
        return real::subscribe;
    }
}
