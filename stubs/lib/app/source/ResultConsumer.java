// Stand-in for RxJava 2's Consumer under an invented name: onResult() is accept().
package app.source;

import io.reactivex.functions.Consumer;

public interface ResultConsumer extends Consumer<Object> {
    void onResult(Object value);

    @Override
    default void accept(Object value) {
        onResult(value);
    }
}
