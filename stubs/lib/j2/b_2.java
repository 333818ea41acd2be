// Stand-in for RxJava 2's Consumer (obfuscated j2.b_2): j() is accept().
package j2;

import io.reactivex.functions.Consumer;

public interface b_2 extends Consumer<Object> {
    void j(Object value);

    @Override
    default void accept(Object value) {
        j(value);
    }
}
