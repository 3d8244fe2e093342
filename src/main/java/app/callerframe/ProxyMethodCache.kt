/*
 * Holds one mutable slot for a proxy, handler and caller method, plus a private default whose
 * three methods are all null.
 */
package app.callerframe

import java.lang.reflect.Method

object ProxyMethodCache {

    private val EMPTY = ProxyMethods(null, null, null)

    internal var cached: ProxyMethods? = null

    class ProxyMethods(
        val proxyMethod: Method?,
        val handlerMethod: Method?,
        val callerMethod: Method?
    )
}
