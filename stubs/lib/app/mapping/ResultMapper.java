// Stand-in for RxJava 2's Function under an invented name.
package app.mapping;

import io.reactivex.functions.Function;

public interface ResultMapper extends Function<Object, Object> {
    @Override
    Object apply(Object value);
}
