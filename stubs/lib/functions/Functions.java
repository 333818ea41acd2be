// Stand-in for RxJava 2's Functions under an invented name: IDENTITY returns its input; the empty consumer,
// the error consumer (ON_ERROR_MISSING) and the empty action.
package functions;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class Functions {
    public static final Function IDENTITY = io.reactivex.internal.functions.Functions.identity();
    public static final Consumer<Object> EMPTY_CONSUMER = io.reactivex.internal.functions.Functions.emptyConsumer();
    public static final Consumer<Throwable> ERROR_CONSUMER = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
    public static final Action EMPTY_ACTION = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
}
