// Stand-in for RxJava 2's Function under an invented name: the real interface, apply() without checked
// exceptions.
package functions;

public interface Function extends io.reactivex.functions.Function<Object, Object> {
    @Override
    Object apply(Object value);
}
