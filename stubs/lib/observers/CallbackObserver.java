// Stand-in for RxJava 2's ConsumerSingleObserver under an invented name (see n2.b_2).
package observers;

import io.reactivex.functions.Consumer;

public final class CallbackObserver extends n2.b_2 {
    public CallbackObserver(int unused, Consumer<Object> onSuccess, Consumer<? super Throwable> onError) {
        super(unused, onSuccess, onError);
    }
}
