// Stand-in for RxJava 2's Observer (obfuscated f2.d_2): b() is onSubscribe, c() is onComplete.
package f2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public interface d_2 extends Observer<Object> {
    void b(h2.b_2 disposable);

    void c();

    @Override
    default void onSubscribe(Disposable d) {
        b(h2.b_2.wrap(d));
    }

    @Override
    default void onComplete() {
        c();
    }
}
