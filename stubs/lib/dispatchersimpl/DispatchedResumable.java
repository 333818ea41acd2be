// Stand-in for kotlinx.coroutines' DispatchedContinuation: holds the dispatcher and the continuation.
package dispatchersimpl;

import coroutines.Resumable;
import dispatchers.Dispatcher;

public final class DispatchedResumable implements Resumable {
    public final Dispatcher dispatcher;
    public final Resumable continuation;

    public DispatchedResumable(Dispatcher dispatcher, Resumable continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }
}
