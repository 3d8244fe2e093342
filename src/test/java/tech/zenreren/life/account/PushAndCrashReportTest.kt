/*
 * Checks the push and crash-report wiring. After consent through the MainActivity sheet, the push
 * service's alias list must hold the signed-in user's uid, or nothing for a guest. Broadcasts
 * carrying the push receive action must be logged by the receiver under its tag, and a
 * vendor-channel popup activity must log the notice it opened. LifeApp's crash callback must fill
 * its map with the error message and the signed-in uid.
 */
package tech.zenreren.life.account

import android.content.Intent
import android.widget.TextView
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import tech.zenreren.life.LifeApp
import tech.zenreren.life.R
import tech.zenreren.life.TestServer
import tech.zenreren.life.ui.activity.MainActivity
import tech.zenreren.life.ui.push.ThirdPushPopupActivity

/** Issue 11, jobs 2 and 3: push (after consent, the uid as alias when signed in) and crash reports. */
@RunWith(RobolectricTestRunner::class)
class PushAndCrashReportTest {
    /**
     * Follows the same consent path as the first-run test: tap agree, then wait for the success
     * log, so push has started before any aliases are read.
     */
    private fun agreeToPrivacy() {
        TestServer.point()
        Robolectric.buildActivity(MainActivity::class.java).setup().get().view<TextView>(R.id.button_agree).tap()
        idleUntil { ShadowLog.getLogs().any { it.msg.startsWith("初始化成功") } }
    }

    /**
     * listAliases answers through a callback, so the local var is written inside onSuccess. The
     * function then polls until that var is non-null. onFailed leaves it null, so the polling
     * simply goes on.
     */
    private fun aliases(): String {
        var aliases: String? = null
        // The alias list is fetched from the cloud push service, and the answer arrives only
        // through the callback below.
        PushServiceFactory.getCloudPushService().listAliases(object : CommonCallback {
            override fun onSuccess(response: String?) { aliases = response }
            override fun onFailed(errorCode: String?, errorMessage: String?) {}
        })
        idleUntil { aliases != null }
        return aliases!!
    }

    @Test
    fun consentRegistersPushWithTheUidAsAlias() {
        val user = TestServer.signIn()
        agreeToPrivacy()
        // Alias binding can land after initialisation reports success, so the condition calls
        // aliases() afresh on every poll until it equals the uid.
        idleUntil { aliases() == user.uid }
    }

    @Test
    fun aGuestGetsNoAlias() {
        agreeToPrivacy()
        // A guest has no uid to bind, so the list comes back as an empty string rather than
        // failing.
        assertEquals("", aliases())
    }

    @Test
    fun pushedMessagesAndNotificationsAreHandled() {
        val app = TestServer.app
        // setPackage makes the broadcast explicit to this app so that its receiver gets it. The
        // extras shape a message (messageId, title, content); the next broadcast shapes a
        // notification (title, summary, extraMap JSON).
        app.sendBroadcast(Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(app.packageName)
            .putExtra("type", "message").putExtra("messageId", "7").putExtra("title", "Hi").putExtra("content", "a pushed message"))
        app.sendBroadcast(Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(app.packageName)
            .putExtra("type", "notification").putExtra("title", "Cradle").putExtra("summary", "time to write").putExtra("extraMap", """{"k":"v"}"""))
        // The condition is already true, so this call serves only to let the queued broadcasts be
        // handled before the logs are read.
        idleUntil { true }
        val logs = ShadowLog.getLogsForTag("MyMessageReceiver").map { it.msg }
        // Matches the receiver's log format exactly, including the missing space after "content:".
        assertTrue(logs.any { it.contains("messageId: 7, title: Hi, content:a pushed message") })
        assertTrue(logs.any { it.contains("title: Cradle, summary: time to write") })

        // a vendor channel's notification, tapped
        Robolectric.buildActivity(ThirdPushPopupActivity::class.java, Intent(app, ThirdPushPopupActivity::class.java)
            .putExtra("title", "Cradle").putExtra("summary", "time to write").putExtra("extMap", """{"k":"v"}""")).setup()
        // The popup's log line uses a full-width colon after "title", so the match must use that
        // same character.
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("OnThirdPushSysNoticeOpened") && it.msg.contains("title：Cradle") })
    }

    @Test
    fun aCrashReportCarriesTheMapLifeAppBuilds() {
        val user = TestServer.signIn()
        // The callback is called directly, with crash type 0 and made-up exception strings, so no
        // real crash happens. The returned map is keyed by the app's own labels.
        val map = LifeApp.CrashInfoCallback().onCrashHandleStart(0, "java.lang.IllegalStateException", "boom", "at x.y")
        assertEquals("boom", map["错误信息"])
        // The uid comes from the user signed in just above, which shows the map reads the current
        // cached user.
        assertEquals(user.uid, map["ID"])
    }
}
