package coroutines

import kotlin.coroutines.CoroutineContext

/**
 * safeCast returns null for elements that are not an E, so this key can reject other elements
 * stored under the base key.
 */
public abstract class ContextKey<B : CoroutineContext.Element, E : B> (
        baseKey: CoroutineContext.Key<B>,
        public val safeCast: (CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {
    // When the base key is itself a ContextKey, its own base key is used instead.
    public val baseKey: CoroutineContext.Key<*> =
            (baseKey as? ContextKey<*, *>)?.baseKey ?: baseKey
}
