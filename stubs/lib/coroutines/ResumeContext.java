// Stand-in for Kotlin's CoroutineContext: get() looks an element up by key.
package coroutines;

public interface ResumeContext {
    Object get(Object key);
}
