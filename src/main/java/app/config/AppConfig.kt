/*
 * Reads the server settings from JVM system properties on every access rather than caching them,
 * so a property set before the next read takes effect at once, while dev mode comes from CacheUtil
 * instead.
 */
package app.config

import tech.zenreren.life.util.CacheUtil

/**
 * Where the app's server is. The placeholder hosts named in AppComponent are the default; the
 * system properties life.baseUrl (e.g. "http://127.0.0.1:8765/") and life.uploadHost (e.g.
 * "127.0.0.1:8765") point the app at another server, as the tests and the start command do.
 */
object AppConfig {
    fun isDevMode(): Boolean = CacheUtil.isDevModel

    /** The Retrofit base URL: life.baseUrl when it is set, else the given host. */
    fun baseUrl(default: String): String = System.getProperty("life.baseUrl") ?: default

    /** The Qiniu upload host (host:port, plain http), or null for the SDK's own zones. */
    val uploadHost: String? get() = System.getProperty("life.uploadHost")
}
