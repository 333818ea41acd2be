// Stand-in for kotlinx.coroutines' CoroutineDispatcher: only the type that FenreriaUtils names. kotlinx.coroutines
// is no dependency: the DispatchedContinuation that FenreriaUtils makes has a Kotlin-internal constructor.
package kotlinx.coroutines;

import kotlin.coroutines.ContinuationInterceptor;

public abstract class CoroutineDispatcher implements ContinuationInterceptor {
}
