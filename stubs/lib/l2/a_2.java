// Stand-in for RxJava 2's Functions / ObjectHelper (obfuscated l2.a_2): c is EMPTY_ACTION, a() is requireNonNull.
package l2;

import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public final class a_2 {
    public static final Action c = Functions.EMPTY_ACTION;

    public static Object a(String message, Object value) {
        return ObjectHelper.requireNonNull(value, message);
    }
}
