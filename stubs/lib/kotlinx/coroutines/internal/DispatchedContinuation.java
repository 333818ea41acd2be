// Stand-in for kotlinx.coroutines' DispatchedContinuation, whose constructor is Kotlin-internal: only the
// constructor FenreriaUtils calls; the context is the wrapped continuation's, and no job resumes it.
package kotlinx.coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchedContinuation<T> implements Continuation<T> {
    public final CoroutineDispatcher dispatcher;
    public final Continuation<? super T> continuation;

    public DispatchedContinuation(CoroutineDispatcher dispatcher, Continuation<? super T> continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    /**
     * kotlinx.coroutines hands the resumption to the dispatcher; this one throws instead.
     */
    @Override
    public void resumeWith(Object result) {
        throw new UnsupportedOperationException("DispatchedContinuation stand-in");
    }
}
