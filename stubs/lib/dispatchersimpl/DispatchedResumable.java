// Stand-in for kotlinx.coroutines' DispatchedContinuation: only the constructor FenreriaUtils calls.
package dispatchersimpl;

import coroutines.Resumable;
import dispatchers.Dispatcher;

public final class DispatchedResumable implements Resumable {
    public DispatchedResumable(Dispatcher dispatcher, Resumable continuation) {
    }
}
