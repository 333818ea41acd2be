// Stand-in for RxJava 2's Functions / ObjectHelper under an invented name: emptyAction, errorHandler
// (ON_ERROR_MISSING) and requireNonNull.
package app.util2;

import functions.ConstantResolver;
import io.reactivex.internal.functions.ObjectHelper;

public final class Schedulers {
    public static final ConstantResolver emptyAction = new ConstantResolver(0);
    public static final ConstantResolver errorHandler = new ConstantResolver(ConstantResolver.ERROR);

    public static Object requireNonNull(String message, Object value) {
        return ObjectHelper.requireNonNull(value, message);
    }
}
