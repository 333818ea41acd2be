// Stand-in for RxJava 2's CompositeException (obfuscated i2.b_2): the real class is final, so this shows a
// real one's message and has it as its cause.
package i2;

import io.reactivex.exceptions.CompositeException;

public final class b_2 extends RuntimeException {
    public b_2(Throwable... errors) {
        this(new CompositeException(errors));
    }

    private b_2(CompositeException real) {
        super(real.getMessage(), real);
    }
}
