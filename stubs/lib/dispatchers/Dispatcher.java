// Stand-in for kotlinx.coroutines' CoroutineDispatcher: only the type that FenreriaUtils names.
package dispatchers;

import coroutines.ResumeInterceptor;

public abstract class Dispatcher implements ResumeInterceptor {
}
