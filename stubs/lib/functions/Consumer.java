// Stand-in for RxJava 2's Consumer under an invented name: the real interface, accept() without checked
// exceptions.
package functions;

public interface Consumer extends io.reactivex.functions.Consumer<Object> {
    @Override
    void accept(Object value);
}
