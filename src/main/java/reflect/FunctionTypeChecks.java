/*
 * Confirms that a BiTransformer really takes two arguments. Arity comes from FunctionArity when
 * implemented, otherwise 0 for NullaryFunction, 1 for Transformer and 2 for anything else. Any
 * arity other than 2 throws a ClassCastException whose stack trace is passed through
 * Checks.sanitizeStackTrace.
 */
package reflect;

import functional.BiTransformer;
import functional.Transformer;
import functions.NullaryFunction;

public abstract class FunctionTypeChecks {

    public final static void checkFunction2(BiTransformer obj) {

        int arity = obj instanceof FunctionArity
                  ? ((FunctionArity) obj).getArity()
                  : (Object) obj instanceof NullaryFunction ? 0
                  : obj instanceof Transformer     ? 1 : 2;
        boolean expectedArity = (arity == 2);
        if (!expectedArity) {
            String s = obj.getClass().getName() + " cannot be cast to " + ("kotlin.jvm.functions.Function2");
            ClassCastException cce = new ClassCastException(s);
            Checks.sanitizeStackTrace(cce, FunctionTypeChecks.class.getName());
            throw cce;
        }
    }
}
