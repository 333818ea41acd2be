// Stand-in for RxJava 2's Disposable (obfuscated h2.b_2): a() is dispose(); wrap() gives a real Disposable this name.
package h2;

import io.reactivex.disposables.Disposable;

public interface b_2 extends Disposable {
    void a();

    @Override
    default void dispose() {
        a();
    }

    static b_2 wrap(final Disposable real) {
        return new b_2() {
            @Override
            public void a() {
                real.dispose();
            }

            @Override
            public boolean isDisposed() {
                return real.isDisposed();
            }
        };
    }
}
