/*
 * All taps and waits run Robolectric's main looper, and the starts go through TestServer.point().
 * The WeChat helpers fake an installed package and collect the intents the app sends to it. They
 * deliver answers through the WeChat SDK's message channel, so the app's entry activities receive
 * them as coming from WeChat. Room and the server are read back directly, not through the app's
 * screens.
 */
package tech.zenreren.life.account

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.joda.time.LocalDate
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import tech.zenreren.life.TestServer
import tech.zenreren.life.db.entity.JournalEntity
import tech.zenreren.life.remote.request.LoginWX
import tech.zenreren.life.remote.response.UserResponse
import tech.zenreren.life.ui.activity.MainActivity
import tech.zenreren.life.ui.activity.SplashActivity
import tech.zenreren.life.util.CacheUtil
import java.time.Duration
import java.util.UUID

/* Test support of the sign-in, account and pro tests: taps, dialogs, the app's start, the WeChat app's side. */

/** A mail address or WeChat code no other test uses (the server lives for the whole test run). */
fun unique(name: String) = name + "-" + UUID.randomUUID().toString().take(8)

/** Runs the main looper until [done] holds; fails the test after 30 s. */
fun idleUntil(done: () -> Boolean) = check(TestServer.until(done)) { "timed out" }

/** A user's tap: some time after the previous one (the app drops taps closer than 500 ms), then the click. */
fun View.tap() {
    // Moving the looper clock on by one second puts each tap more than 500 ms after the last, so
    // the app's guard never drops it; two taps in a row are 1 s apart on the app's clock.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    performClick()
    // Idles afterwards, so whatever the click posted has run before the test looks.
    shadowOf(Looper.getMainLooper()).idle()
}

/** A view of the activity's window, dialogs shown over it included (DialogX puts them there). */
fun <T : View> FragmentActivity.view(id: Int): T = window.decorView.findViewById<T>(id)!!

/**
 * True while a view with this id is anywhere under the decor view, dialogs in the window included;
 * tests use it to see whether a dialog or row is shown.
 */
fun FragmentActivity.shows(id: Int) = window.decorView.findViewById<View>(id) != null

/** The view of the bottom sheet shown last. */
fun topSheet(): View = BaseDialog.getRunningDialogList().filterIsInstance<BottomDialog>().last().dialogView

/** Starts the app as its launcher icon does (SplashActivity seeds the journal days and starts the sync work), up to MainActivity. */
fun launchApp(): MainActivity {
    // point() comes first, so the splash's requests and the sync work go to the test server.
    TestServer.point()
    Robolectric.buildActivity(SplashActivity::class.java).setup()
    // Moves the looper clock on by 3 s; the intent the splash started is then taken from the app's
    // started-activity queue.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(TestServer.app).nextStartedActivity).setup().get()
    // Returns only once today's journal day exists in Room, which shows the splash's seeding has
    // run.
    idleUntil { localJournal(LocalDate().toString("yyyy-MM-dd")) != null }
    return main
}

/** The journal of [date] as the app keeps it in Room. */
fun localJournal(date: String): JournalEntity? =
    runBlocking { TestServer.component.provideAppDataBaseProvider.get().journalDao().getByDate(date) }

/** Signs in the WeChat user of answer code [code] (the replacement server's convention) through the app's UserApi. */
fun signInWithWeChat(code: String): UserResponse = runBlocking {
    TestServer.point()
    // The signed-in user is stored in CacheUtil.user the way the app keeps it.
    TestServer.component.userServiceProvider.get().loginWeixin(LoginWX(code)).data.also { CacheUtil.user = it }
}

/** The user as the server has them now (asked with the user's own ticket; fails once the ticket is void). */
fun serverUser(user: UserResponse): JsonObject {
    // A plain OkHttpClient rather than the app's, so the request goes straight to the server with
    // the user's own ticket in Authorization.
    val request = Request.Builder().url(TestServer.server.baseUrl() + "users/${user.uid}/").header("Authorization", user.ticket).build()
    return OkHttpClient().newCall(request).execute().use {
        // Any status that is not successful throws IllegalStateException, which tests use to tell
        // a void ticket from a live one.
        check(it.isSuccessful) { "HTTP ${it.code}" }
        // Only the data object of the server's JSON envelope is returned.
        Gson().fromJson(it.body!!.string(), JsonObject::class.java).getAsJsonObject("data")
    }
}

/** Makes the device look as if the WeChat app were installed (nothing runs behind it: its answers, a test hands over). */
fun installWeChat() {
    // Only the package is registered and no activity of it runs, so every intent sent to it stays
    // in Robolectric's started queue for nextWeChatRequest.
    shadowOf(TestServer.app.packageManager).installPackage(PackageInfo().apply {
        packageName = "com.tencent.mm"
        applicationInfo = ApplicationInfo().apply {
            packageName = "com.tencent.mm"
            // where WeChat takes pay requests, as the WeChat app declares it
            metaData = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity") }
        }
    })
}

/** The next request the app hands to the WeChat app, as the WeChat SDK packs it (waits for it). */
fun nextWeChatRequest(): Bundle {
    var request: Intent? = null
    idleUntil {
        // Drains started intents until one targets the WeChat package; any others are discarded.
        // break leaves the loop when the queue is empty, so idleUntil can run the looper and look
        // again.
        while (request == null) {
            val next = shadowOf(TestServer.app).nextStartedActivity ?: break
            if (next.component?.packageName == "com.tencent.mm") request = next
        }
        request != null
    }
    // The extras are the SDK's packed request, which the caller unpacks with the matching type,
    // such as SendAuth.Req or PayReq.
    return request!!.extras!!
}

/** Hands [resp] to the app's [entry] activity the way the WeChat app sends it back (the SDK's own channel), and runs it. */
fun <A : Activity> answerFromWeChat(resp: BaseResp, entry: Class<A>): A {
    // A context that reports WeChat's package name, so the message appears to come from the WeChat
    // app.
    val weChat = object : ContextWrapper(TestServer.app) {
        override fun getPackageName() = "com.tencent.mm"
    }
    // The SDK builds and starts the intent to targetClassName; under Robolectric it only lands in
    // the started queue, from which the entry activity is then built.
    MMessageActV2.send(weChat, MMessageActV2.Args().apply {
        targetPkgName = TestServer.app.packageName
        targetClassName = entry.name
        content = "weixin://sendresp?appid=YOUR_WX_APP_ID"
        bundle = Bundle().also {
            // The answer's fields go in through resp.toBundle, so the entry activity unpacks the
            // same values the test set.
            resp.toBundle(it)
            it.putString("wx_token_key", "com.tencent.mm.openapi.token")
        }
    })
    // setup() takes the entry activity through create, start and resume with the answer in its
    // intent.
    return Robolectric.buildActivity(entry, shadowOf(TestServer.app).nextStartedActivity).setup().get()
}
