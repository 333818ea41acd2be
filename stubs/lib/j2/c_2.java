// Stand-in for RxJava 2's Function (obfuscated j2.c_2): the real interface under this name.
package j2;

import io.reactivex.functions.Function;

public interface c_2 extends Function<Object, Object> {
    @Override
    Object apply(Object value);
}
