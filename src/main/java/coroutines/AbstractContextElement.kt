/*
 * Base for context elements that use a given key; fold passes only this element into the
 * operation.
 */
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element

public abstract class AbstractContextElement(
    override val key: CoroutineContext.Key<*>
) : Element {
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R {
        return operation(initial, this)
    }
}
