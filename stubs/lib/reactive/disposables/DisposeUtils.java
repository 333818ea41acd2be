// Stand-in for RxJava 2's DisposableHelper under an invented name: dispose() disposes the given Disposable.
package reactive.disposables;

import io.reactivex.disposables.Disposable;

public final class DisposeUtils {
    public static void dispose(Disposable disposable) {
        disposable.dispose();
    }
}
