/*
 * Gives every test one local LifeServer, started lazily on a free port, and sets the system
 * properties that send the app's API and upload traffic to it. point() must run before a test's
 * first request. It fakes a validated internet connection, retires the WorkManager left by an
 * earlier test's application, and prepares the new application once. signIn, awaitWork and
 * awaitWorkers build on point() and on the main-looper loop in until.
 */
package tech.zenreren.life

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.di.AppComponent
import com.dylanc.longan.applicationViewModelStore
import kotlinx.coroutines.runBlocking
import lifeserver.LifeServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import tech.zenreren.life.remote.request.Login
import tech.zenreren.life.remote.response.UserResponse
import tech.zenreren.life.util.CacheUtil
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.UUID

/**
 * Shared test support: the replacement server (one per test run), the setting that points the app
 * at it, the app's component, a signed-in user, and waiting for the app's work.
 */
object TestServer {
    /**
     * Port 0 lets the system pick a free port. The server starts at the first point() and serves
     * the whole run, so data from earlier tests stays on it.
     */
    val server: LifeServer by lazy { LifeServer(0).start() }

    /**
     * Points the app at the server (the app reads the setting on its first request) and gives the
     * test a phone that is online and a WorkManager of this test's app (LifeApp configures it).
     */
    fun point(): LifeServer {
        // Both properties are set again on every call, so a test that overrides life.baseUrl has
        // to do it after point().
        System.setProperty("life.baseUrl", server.baseUrl())
        System.setProperty("life.uploadHost", server.uploadHost())
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Marking the active network with the internet and validated capabilities makes it look
        // online to code that asks ConnectivityManager.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // WorkManager keeps its instance in static fields: end the previous test's work (a request
        // still on its way would meet this test's empty user, and its 401 would clear what this test
        // sets), then drop that instance.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            // Both static fields are checked, since either may hold the previous app's instance.
            // An instance that belongs to the current app is left alone, so calling point() again
            // within a test changes nothing.
            val field = WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }
            (field.get(null) as WorkManagerImpl?)?.takeIf { it.applicationContext !== app }?.let { old ->
                old.cancelAllWork().result.get()
                // The old app's OkHttp client is taken from that app's own component, because the
                // calls still to drain were made through it.
                val client = ((old.applicationContext as LifeApp).generatedComponent() as AppComponent)
                    .provideOkHttpClientProvider.get()
                // The field is cleared only once that client has no call running, so the old app's
                // last request cannot arrive after this test's setup.
                until { client.dispatcher.runningCallsCount() == 0 }
                field.set(null, null)
            }
        }
        // ...and make this app's one now, before a screen of an earlier test could make it for its own app.
        WorkManager.getInstance(app)
        prepareApp()
        return server
    }

    /**
     * Remembers which application instance was prepared. Robolectric gives each test a new
     * application, so a different instance means a new test.
     */
    private var preparedApp: LifeApp? = null

    /**
     * Once per test's app: app-wide view models of the previous test's app go; androidx.startup
     * (Longan's activity list, for topActivity/startActivity/browse) starts as on a phone, which
     * Robolectric does not do; and no connection leaves this machine (library SDKs such as Alipay's
     * or Bugly's would call their own hosts): every other host is sent to a closed local port.
     */
    private fun prepareApp() {
        // An identity check, so the setup runs once per application even though point() runs many
        // times in a test.
        if (preparedApp === app) return
        preparedApp = app
        applicationViewModelStore.clear()
        // Clearing AppInitializer's static instance makes the provider set up below initialize
        // against the current app, instead of keeping one bound to an earlier test's app.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "tech.zenreren.life.androidx-startup")
        ProxySelector.setDefault(object : ProxySelector() {
            // Loopback hosts go direct, so the test server stays reachable. Every other URI is
            // given an HTTP proxy on the closed local port, and connectFailed ignores the
            // resulting failures.
            override fun select(uri: URI): List<Proxy> =
                if (uri.host == "127.0.0.1" || uri.host == "localhost") listOf(Proxy.NO_PROXY)
                else listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 9)))

            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
        })
    }

    /**
     * Read anew on each access, because each test gets its own application.
     */
    val app: LifeApp get() = RuntimeEnvironment.getApplication() as LifeApp

    val component: AppComponent get() = app.generatedComponent() as AppComponent

    /** Signs a new user in with the mailed code, through the app's UserApi, and keeps it as the app does. */
    fun signIn(email: String = "u" + UUID.randomUUID().toString().take(8) + "@test.local"): UserResponse = runBlocking {
        point()
        val api = component.userServiceProvider.get()
        // Sending the code first is what gives lastMailCode something to return for this address
        // on the next line.
        api.sendMailCode(Login(email, ""))
        val user = api.createUser(Login(email, server.lastMailCode(email))).data
        // Stored in CacheUtil.user the way the app keeps it, so screens opened afterwards see a
        // signed-in user.
        CacheUtil.user = user
        user
    }

    /** Runs the main looper until cond holds (up to 30 s): view models write through coroutines. */
    fun until(cond: () -> Boolean): Boolean {
        // If cond never holds, the looper is idled about every 20 ms until 30 000 ms have passed,
        // then false comes back. cond is evaluated once more on the way out, so the result
        // reflects the final state.
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond() || System.currentTimeMillis() > end) return cond()
            Thread.sleep(20)
        }
    }

    /**
     * A work counts as settled when it has finished, or when it has run at least once and is back
     * in ENQUEUED, waiting for another attempt.
     */
    private fun settled(info: WorkInfo) =
        info.state.isFinished || info.runAttemptCount > 0 && info.state == WorkInfo.State.ENQUEUED

    /** Waits until this work has finished, or has run once and waits to be retried. */
    fun awaitWork(id: UUID): WorkInfo {
        val wm = WorkManager.getInstance(app)
        // The result of until is ignored here, so on a timeout the caller gets the work's state as
        // it then stands rather than a failure.
        until { settled(wm.getWorkInfoById(id).get()) }
        return wm.getWorkInfoById(id).get()
    }

    /** Waits until the app has enqueued work of each worker class and all of it has settled. */
    fun awaitWorkers(vararg workers: Class<out ListenableWorker>): List<WorkInfo> {
        val wm = WorkManager.getInstance(app)
        fun infos() = workers.flatMap { wm.getWorkInfosByTag(it.name).get() }
        // Each worker class's name must appear in some work's tags before settled is checked;
        // without that, an empty list would count as all settled at once.
        until { workers.all { w -> infos().any { w.name in it.tags } } && infos().all(::settled) }
        return infos()
    }
}
