/*
 * Interceptor step that opens a connection for a call and passes the rest of the chain an Exchange
 * bound to it. Under the call's lock it first checks that the call still accepts exchanges and has
 * no open request or response. It then asks the call's exchange finder for a codec. Finally it
 * stores the exchange on the call, marks both directions open and proceeds with a copied chain.
 */
package network.interceptor

import chain.InterceptorChain
import http.Interceptor
import http.Response
import okhttp3.internal.connection.RouteException
import java.io.IOException

object ConnectInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as InterceptorChain
        val call = realChain.call

        synchronized(call) {
            check(call.acceptsExchanges) { "released" }
            check(!call.responseOpen)
            check(!call.requestOpen)
        }

        val exchangeFinder = call.exchangeFinder!!
        val client = call.client
        // A RouteException is passed to node with e.b and rethrown; a plain IOException is passed
        // to node and wrapped, so callers see RouteException for both.
        val codec = try {
            exchangeFinder.find(
                realChain.connectTimeoutMillis,
                realChain.readTimeoutMillis,
                realChain.writeTimeoutMillis,
                client.pingIntervalMillis,
                client.retryOnConnectionFailure,
                realChain.request.method != "GET",
            ).execute(client, realChain)
        } catch (e: RouteException) {
            exchangeFinder.node(e.b)
            throw e
        } catch (e: IOException) {
            exchangeFinder.node(e)
            throw RouteException(e)
        }
        val exchange = Exchange(call, call.eventListener, exchangeFinder, codec)
        call.scopedExchange = exchange
        call.exchange = exchange
        // The flags are set only after the exchange is stored on the call.
        synchronized(call) {
            call.requestOpen = true
            call.responseOpen = true
        }
        // Cancellation during connection setup is caught here, before the chain proceeds.
        if (call.canceled) {
            throw IOException("Canceled")
        }
        return realChain.copy(exchange = exchange).proceed(realChain.request)
    }
}
