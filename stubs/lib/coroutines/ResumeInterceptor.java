// Stand-in for Kotlin's ContinuationInterceptor: only the type that FenreriaUtils names.
package coroutines;

public interface ResumeInterceptor {
}
