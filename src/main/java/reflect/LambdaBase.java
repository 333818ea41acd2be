/*
 * Serializable base for function objects whose fixed arity, set at construction, is reported
 * through FunctionArity.
 */
package reflect;

import java.io.Serializable;

public abstract class LambdaBase implements FunctionArity, Serializable {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    // Renders the implemented function interface without the kotlin.jvm.functions prefix.
    @Override
    public final String toString() {
        String rendered = getClass().getGenericInterfaces()[0].toString();
        if (rendered.startsWith("kotlin.jvm.functions.")) {
            // 21 is the length of "kotlin.jvm.functions.", so "kotlin.jvm.functions.Function1<…>"
            // becomes "Function1<…>".
            rendered = rendered.substring(21);
        }
        return rendered;
    }
}
