/*
 * Callback that receives a coroutine's result together with its context.
 */
package coroutines

import kotlin.coroutines.CoroutineContext

public interface Continuation<in T> {
    public val context: CoroutineContext
    public fun resumeWith(result: Result<T>)
}
