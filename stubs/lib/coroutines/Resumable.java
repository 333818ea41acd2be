// Stand-in for Kotlin's Continuation: only the type that FenreriaUtils names.
package coroutines;

public interface Resumable {
}
