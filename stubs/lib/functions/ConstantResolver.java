// Stand-in for RxJava 2's Functions inner classes under an invented name (merged by kind): as an Action it does
// nothing; as a Consumer it ignores values, except kind ERROR, which reports the error as RxJava's
// ON_ERROR_MISSING does.
package functions;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public final class ConstantResolver implements Action, Consumer<Object> {
    public static final int ERROR = 1;

    public final int kind;

    public ConstantResolver(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }

    @Override
    public void accept(Object value) throws Exception {
        if (kind == ERROR && value instanceof Throwable) {
            Functions.ON_ERROR_MISSING.accept((Throwable) value);
        }
    }
}
