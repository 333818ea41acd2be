// Stand-in for Kotlin's ContinuationImpl: its context and its intercepted continuation. The real class keeps
// both private, where Java cannot reach them, and under its real name this would shadow the one in kotlin-stdlib.
package coroutinesimpl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class BaseResumable implements Continuation<Object> {
    public CoroutineContext context;
    public Continuation<Object> intercepted;
}
