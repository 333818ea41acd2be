/*
 * Disposable that, when disposed, marks itself disposed and cancels the wrapped request's fetcher,
 * so tearing down an Rx chain stops its network call.
 */
package app.rx;

import com.fenreria.sdk.RequestHolder;

import io.reactivex.disposables.Disposable;

/** Lets disposing a request's subscription cancel its fetch (the RequestHolder's HttpFetcher). */
public final class TaskWrapper implements Disposable {
    public final RequestHolder request;
    public final int kind;
    /**
     * volatile, so isDisposed on another thread sees the flag set by dispose.
     */
    private volatile boolean disposed;

    public TaskWrapper(RequestHolder request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void dispose() {
        // The flag is set before cancel, so isDisposed reports true even if cancel throws.
        disposed = true;
        request.request.cancel();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
