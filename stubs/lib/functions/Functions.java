// Stand-in for RxJava 2's Functions under an invented name: IDENTITY returns its input.
package functions;

import io.reactivex.functions.Function;

public final class Functions {
    public static final Function IDENTITY = io.reactivex.internal.functions.Functions.identity();

    private Functions() {
    }
}
