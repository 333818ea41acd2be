// Stand-in for Kotlin's ContinuationImpl: its context and its intercepted continuation.
package coroutinesimpl;

import coroutines.Resumable;
import coroutines.ResumeContext;

public abstract class BaseResumable implements Resumable {
    public ResumeContext context;
    public Resumable intercepted;
}
