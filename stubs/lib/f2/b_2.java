// Stand-in for RxJava 2's ObservableSource (obfuscated f2.b_2): f() is subscribe().
package f2;

import io.reactivex.ObservableSource;

public interface b_2 extends ObservableSource<Object> {
    default void f(d_2 observer) {
        subscribe(observer);
    }
}
